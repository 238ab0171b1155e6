package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for the GPU sepia filter; see GPUImageFilter.
 */
public class GPUImageSepiaFilter extends GPUImageFilter {
}
