/*
 * Implements Repository with an empty body, adding no state or members.
 */
package repository

import app.data.Repository

class RepositoryImpl : Repository
