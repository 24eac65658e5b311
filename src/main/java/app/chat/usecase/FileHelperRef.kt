/*
 * Wraps one FileHelper in a read-only public property and adds no behavior.
 */
package app.chat.usecase

import app.chat.referral.FileHelper

class FileHelperRef(val fileHelper: FileHelper)
