package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for the GPU Sobel edge-detection filter; see d_2.
 */
public class i extends d_2 {
}
