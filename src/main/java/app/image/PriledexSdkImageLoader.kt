package app.image

import coil.ImageLoader

/**
 * The chat's own Coil image loader.
 */
interface PriledexSdkImageLoader

class PriledexSdkImageLoaderImpl(val imageLoader: ImageLoader) : PriledexSdkImageLoader
