package data.remote.apollo

import storage.CredentialStore

/** Holds the store of the chat credentials. */
class CredentialsRepository(val store: CredentialStore)
