/*
 * An empty implementation of the Cache interface.
 */
package cache

import caching.Cache

class CacheService : Cache
