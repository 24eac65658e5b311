package caching

/** The app's in-memory cache. */
interface Cache
