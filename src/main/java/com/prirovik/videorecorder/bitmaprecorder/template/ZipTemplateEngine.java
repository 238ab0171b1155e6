package com.prirovik.videorecorder.bitmaprecorder.template;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.prirovik.videorecorder.bitmaprecorder.RecorderPipeline;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.processor.Processor;
import com.prirovik.videorecorder.bitmaprecorder.processor.TemplateParser;
import com.prirovik.videorecorder.bitmaprecorder.template.scene.ImageScene;
import com.prirovik.videorecorder.bitmaprecorder.template.scene.Scene;
import com.prirovik.videorecorder.bitmaprecorder.template.scene.SceneLoader;
import com.prirovik.videorecorder.bitmaprecorder.template.scene.ZipSceneContext;
import com.prirovik.musicvideo.photo.video.files.FileUtils;
import com.prirovik.zenutilis.FileHelper;
import com.prirovik.zenutilis.ZenLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipTemplateEngine implements SceneLoader, ExtendedSceneLoader {

    TemplateParser parser = new TemplateParser();
    TemplateConfig config = new TemplateConfig();

    private ZipFile zipFile;
    private File outputDir;

    /**
     * The config must be parsed before the output directory is chosen, since the directory is
     * named after it; the background sound is extracted last.
     */
    public void load(String zip, String outputPath, int startIndex) throws IOException {

        close();
        zipFile = new ZipFile(new File(zip));
        ZipEntry configEntry = zipFile.getEntry("index.json");
        InputStream in = zipFile.getInputStream(configEntry);
        byte[] buf = FileHelper.readBytes(in);
        FileUtils.closeQuietly(in);

        this.parser.parse(config, buf);

        // The name comes from the archive, so it is kept inside outputPath.
        outputDir = resolveInside(new File(outputPath, ""), config.getName());
        outputDir.mkdirs();

        initialize();
        extractBackgroundSound();
    }

    /**
     * Closes the archive; its scenes read no more images from it.
     */
    public void close() {
        FileUtils.closeQuietly(zipFile);
    }

    private void initialize() {

    }

    private void extractBackgroundSound() throws IOException {
        String soundFileName = config.getBackgroundSound();
        if (!TextUtils.isEmpty(soundFileName)) {
            extractEntry(soundFileName);
        }
    }

    private void extractEntry(String name) throws IOException {
        extractZipEntry(name, resolveInside(outputDir, name));
    }

    /**
     * Canonical paths resolve ".." and symlinks before the check; the base itself is accepted.
     */
    private static File resolveInside(File base, String name) throws IOException {
        File target = new File(base, name);
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The trailing separator stops a sibling such as /out/ab from passing as inside /out/a.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Path is outside of output directory: " + name);
        }
        return target;
    }

    /**
     * Meaningful only after load; an empty background sound yields "".
     */
    public String getBackgroundSoundPath() {
        String soundFileName = config.getBackgroundSound();
        if (TextUtils.isEmpty(soundFileName)) {
            return "";
        }
        File outputFile = new File(outputDir, soundFileName);
        return outputFile.getAbsolutePath();
    }

    /**
     * Both streams are closed even when the copy fails, which can leave a partly written file.
     */
    private void extractZipEntry(String name, File output) throws IOException {
        ZipEntry entry = zipFile.getEntry(name);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = zipFile.getInputStream(entry);
            out = new FileOutputStream(output);
            FileHelper.copy(in, out);
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
        }
    }

    /**
     * Ranges are half-open. Example with count 10, startImageCount 3, endImageCount 2,
     * middleImageCount 4: leading [0,3), overlays [2,6), [5,9), [8,10), transitions [8,10).
     */
    public void addScenes(RecorderPipeline pipeline, FileTemplateProvider provider) {
        ZipSceneContext ctx = new ZipSceneContext(this);

        int count = provider.getCount();
        // Fewer photos than minImageCount cannot fill the template.
        if (count < config.getMinImageCount()) {
            throw new IllegalArgumentException();
        }
        int templateEndIdx = config.getStartImageCount();
        templateEndIdx = templateEndIdx > count ? count : templateEndIdx;

        /* leading layers over [0, templateEndIdx) */
        List<BitmapNode> nodes = collectScenes(ctx, pipeline.getResultBitmap(), config.getLayers(), provider, 0, templateEndIdx);
        pipeline.addNodes(nodes);

        // This uses the uncapped startImageCount, so when it reaches count only the leading layers
        // are added.
        if (config.getStartImageCount() < count) {

            boolean calculateInterval = config.getEndImageCount() == 0;
            // The last endImageCount items go to transitions, but the tail never starts before the
            // last leading item.
            int endIntro = count - config.getEndImageCount();
            endIntro = (endIntro < templateEndIdx - 1) ? templateEndIdx - 1 : endIntro;

            // When count equals minImageCount, overlays are skipped but transitions still run.
            if (count > config.getMinImageCount()) {
                // Overlays share the last leading item; an empty leading range starts them at 0.
                int idxStart = templateEndIdx == 0 ? 0 : templateEndIdx - 1;
                // With endImageCount 0, windows are capped at endIntro + 1; otherwise they are
                // capped at count.
                int idxEnd = idxStart + config.getMiddleImageCount();
                idxEnd = calculateInterval ? (idxEnd > endIntro ? endIntro + 1 : idxEnd) : (idxEnd > count ? count
                        : idxEnd);

                /* overlay layers over windows of middleImageCount items, each sharing one item with the previous */
                do {
                    nodes = collectScenes(ctx, pipeline.getResultBitmap(), config.getOverlayLayers(), provider, idxStart, idxEnd);
                    pipeline.addNodes(nodes);
                    // The loop stops once a window would hold one item or fewer, so a
                    // middleImageCount of 0 or 1 gives a single window.
                    idxStart = idxEnd - 1;
                    idxEnd = idxStart + config.getMiddleImageCount();
                    idxEnd = calculateInterval ? (idxEnd > endIntro ? endIntro + 1 : idxEnd) : (idxEnd > count ? count
                            : idxEnd);

                } while (idxStart < (idxEnd - 1));
            }

            /* transition layers over the tail [endIntro, count) */
            nodes = collectScenes(ctx, pipeline.getResultBitmap(), config.getTransitionLayers(), provider, endIntro, count);
            pipeline.addNodes(nodes);
        }

    }

    /**
     * Each layer sees items through a range view, so its index 0 is idxStart. The first layer that
     * throws stops the rest, and the nodes built so far are still returned.
     */
    private List<BitmapNode> collectScenes(SceneLoader ctx, android.graphics.Bitmap prevResult,
                                           List<Processor> layers, FileTemplateProvider provider, int idxStart, int idxEnd) {

        List<BitmapNode> nodes = new ArrayList<BitmapNode>();
        RangeTemplateProvider itemProvider = new RangeTemplateProvider(provider, idxStart, idxEnd);
        for (Processor layer : layers) {
            try {
                BitmapNode node = layer.build(itemProvider);
                // Template scenes get the zip loader and the result bitmap fetched just before
                // this batch was collected.
                if (node instanceof TemplateFilter) {
                    Scene scene = ((TemplateFilter) node).getScene();
                    scene.setSceneLoader(ctx);
                    scene.setPreviousResult(prevResult);
                }
                nodes.add(node);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return nodes;
    }

    /**
     * Reads "<scene directory>/<i>.png" from the archive and returns null, after logging, on any
     * failure.
     */
    @Override
    public android.graphics.Bitmap decodeSceneImage(Scene scene, int i) {

        android.graphics.Bitmap bitmap = null;
        InputStream in = null;
        try {
            String prefix = scene.getDirectory();
            String fileName = prefix + File.separator + i + ".png";
            ZipEntry entry = zipFile.getEntry(fileName);
            in = this.zipFile.getInputStream(entry);

            BitmapFactory.Options options = new BitmapFactory.Options();

            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            ZenLog.error("ZipTemplateEngine decodeSceneImage error %d, %d", i, ((ImageScene) scene).getImageIndex());
        } finally {
            FileUtils.closeQuietly(in);
        }
        return bitmap;
    }

}
