/*
 * Tests how ZipTemplateEngine splits a photo list into per-layer ranges, RangeTemplateProvider's
 * index offset and bounds check, and that loading a template zip is refused when a name or entry
 * would reach outside the output folder. RangeProcessor records the start and end of the
 * RangeTemplateProvider each layer is built with. The pipelines use MockRecorder, so no video is
 * encoded.
 */
package com.prirovik.videorecorder.bitmaprecorder.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import com.prirovik.videorecorder.bitmaprecorder.RecorderPipeline;
import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.mock.MockRecorder;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.canvas.ColorNode;
import com.prirovik.videorecorder.bitmaprecorder.processor.Processor;
import com.prirovik.videorecorder.bitmaprecorder.source.ImageListSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipTemplateEngineTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Notes the range of photos each layer is built over. */
    private static class RangeProcessor extends Processor {
        final List<String> ranges = new ArrayList<>();

        @Override
        public BitmapNode build(TemplateProvider provider) {
            // The test relies on the engine handing each layer a RangeTemplateProvider; any other
            // provider makes this cast throw ClassCastException.
            RangeTemplateProvider range = (RangeTemplateProvider) provider;
            ranges.add(range.start + "-" + range.end);
            // A node must be returned for the pipeline; its colour plays no part in the checks.
            return new ColorNode(0);
        }
    }

    private static FileTemplateProvider photos(int count) {
        // Only the number of photos matters to the range split, so one name repeated will do.
        List<String> names = Collections.nCopies(count, "photo.jpg");
        return new FileTemplateProvider(RuntimeEnvironment.getApplication(), 0, names, 0,
                new ImageListSource(names, 360, 360));
    }

    private static RecorderPipeline pipeline() {
        RecorderPipeline pipeline = new RecorderPipeline();
        pipeline.setRecorder(new MockRecorder(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 30, 0));
        return pipeline;
    }

    @Test
    public void addScenesSplitsThePhotosIntoRanges() {
        ZipTemplateEngine engine = new ZipTemplateEngine();
        RangeProcessor leading = new RangeProcessor();
        RangeProcessor overlay = new RangeProcessor();
        RangeProcessor transition = new RangeProcessor();
        engine.config.addLayer(leading);
        engine.config.addOverlay(overlay);
        engine.config.addTransition(transition);
        engine.config.setMinImageCount(1);
        engine.config.setStartImageCount(3);
        engine.config.setEndImageCount(2);
        engine.config.setMiddleImageCount(4);

        engine.addScenes(pipeline(), photos(10));
        // The leading layer covers the first three photos, matching the start count of 3.
        assertEquals("[0-3]", leading.ranges.toString());
        // The overlay ranges are four photos wide, matching the middle count. They start at 2 and
        // advance by 3, so neighbours share one photo, and the last is cut off at 10 photos.
        assertEquals("[2-6, 5-9, 8-10]", overlay.ranges.toString());
        // The transition covers only the last two photos, matching the end count of 2.
        assertEquals("[8-10]", transition.ranges.toString());

        engine.config.setMinImageCount(11);
        // A minimum of 11 photos with only 10 given makes addScenes throw.
        assertThrows(IllegalArgumentException.class, () -> engine.addScenes(pipeline(), photos(10)));
    }

    @Test
    public void rangesRejectIndicesPastTheirEnd() {
        List<Integer> asked = new ArrayList<>();
        // The anonymous subclass records the indices that reach the underlying provider; empty
        // lists do, because getItem is overridden.
        FileTemplateProvider source = new FileTemplateProvider(RuntimeEnvironment.getApplication(), 0,
                Collections.<String>emptyList(), 0, new ImageListSource(Collections.<String>emptyList(), 1, 1)) {
            @Override
            public SceneItem getItem(int idx) {
                asked.add(idx);
                return null;
            }
        };
        RangeTemplateProvider range = new RangeTemplateProvider(source, 5, 9);
        range.getItem(3);
        // Index 3 in a range starting at 5 reaches the source as 5 + 3 = 8.
        assertEquals("[8]", asked.toString());
        // 5 + 4 = 9 reaches the range end, so it is rejected; the filter variant applies the same
        // bound.
        assertThrows(IndexOutOfBoundsException.class, () -> range.getItem(4));
        assertThrows(IndexOutOfBoundsException.class, () -> range.getItemWithFilter(4, "GPUImageSepiaFilter"));
    }

    @Test
    public void entriesMayNotLeaveTheOutputFolder() throws IOException {
        // One template names itself with "../", the other points its background sound two levels
        // up.
        for (String json : new String[] {
                "{\"name\":\"../escaped\",\"minImageCount\":1,\"startImageCount\":1,\"endImageCount\":1,"
                        + "\"middleImageCount\":1,\"scenes\":[],\"start\":[],\"processors\":[],\"end\":[]}",
                "{\"name\":\"T\",\"backgroundSound\":\"../../sound.m4a\",\"minImageCount\":1,\"startImageCount\":1,"
                        + "\"endImageCount\":1,\"middleImageCount\":1,\"scenes\":[],\"start\":[],\"processors\":[],\"end\":[]}"}) {
            File zip = folder.newFile();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                out.putNextEntry(new ZipEntry("index.json"));
                out.write(json.getBytes(StandardCharsets.UTF_8));
                // An entry whose own name climbs two levels is added as well, so load must refuse
                // it too.
                out.putNextEntry(new ZipEntry("../../sound.m4a"));
                out.write(1);
            }
            File output = new File(folder.getRoot(), "out/work");
            // Each zip must make load throw IOException.
            assertThrows(IOException.class, () -> new ZipTemplateEngine().load(zip.getPath(), output.getPath(), 0));
        }
        // After both failures, nothing under these names was written next to the output folder.
        assertEquals(false, new File(folder.getRoot(), "out/escaped").exists());
        assertEquals(false, new File(folder.getRoot(), "out/sound.m4a").exists());
    }
}
