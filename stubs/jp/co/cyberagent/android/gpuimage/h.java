package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in for the GPU sepia filter; see d_2.
 */
public class h extends d_2 {
}
