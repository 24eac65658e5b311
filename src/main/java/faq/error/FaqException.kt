/*
 * Declares an Exception subclass that carries only a message, with no cause.
 */
package faq.error

class FaqException(message: String) : Exception(message)
