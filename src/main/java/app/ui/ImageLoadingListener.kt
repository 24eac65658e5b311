package app.ui

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Coil listener that reports true when a request starts and false when it ends in any way.
 */
class ImageLoadingListener(
    private val onStart: (Boolean) -> Unit,
    private val onCancel: (Boolean) -> Unit,
    private val onError: (Boolean) -> Unit,
    private val onSuccess: (Boolean) -> Unit,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) = onStart(true)
    override fun onCancel(request: ImageRequest) = onCancel(false)
    override fun onError(request: ImageRequest, result: ErrorResult) = onError(false)
    override fun onSuccess(request: ImageRequest, result: SuccessResult) = onSuccess(false)
}
