package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for the GPU Sobel edge-detection filter; see GPUImageFilter.
 */
public class GPUImageSobelEdgeDetection extends GPUImageFilter {
}
