/*
 * An empty implementation of the UseCase interface.
 */
package app.usecase.impl

import app.usecase.UseCase

class UseCaseImpl : UseCase
