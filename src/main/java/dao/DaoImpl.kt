/*
 * An implementation of DaoPort that adds no members of its own.
 */
package dao

import session.DaoPort

class DaoImpl : DaoPort
