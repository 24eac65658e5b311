/*
 * A single shared ErrorReporter with no members of its own.
 */
package reporting

import reporter.ErrorReporter

object DefaultErrorReporter : ErrorReporter
