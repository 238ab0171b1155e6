/*
 * Feeds TemplateParser small JSON templates, built from a fixed header plus a custom "start"
 * array, and inspects the processors it creates. It checks which child items inherit a parent's
 * duration and which processor names or missing keys make parsing throw. It also checks that the
 * direction strings of DynamicProcessor and FenceProcessor are checked when build is called, not
 * when they are set.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.processor.TemplateParser;
import com.prirovik.videorecorder.bitmaprecorder.template.InterpolatorLookup;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateConfig;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class TemplateParserTest {

    /**
     * Supplies every top-level key except "start" and ends in a comma so parse can append it; the
     * header-only case in unknownProcessorsAndMissingKeysFail shows that dropping these keys makes
     * parsing throw.
     */
    private static final String HEAD = "{\"name\":\"T\",\"minImageCount\":1,\"startImageCount\":1,"
            + "\"endImageCount\":1,\"middleImageCount\":2,\"scenes\":[],\"processors\":[],\"end\":[],";

    /**
     * Answers null to every request; the successful fence build at the end shows a build can
     * complete with it.
     */
    private static final TemplateProvider NO_ITEMS = new TemplateProvider() {
        public SceneItem getItem(int idx) {
            return null;
        }

        public SceneItem getItemWithFilter(int idx, String filterName) {
            return null;
        }

        public InterpolatorLookup getInterpolators() {
            return null;
        }
    };

    private static TemplateConfig parse(String start) {
        TemplateConfig config = new TemplateConfig();
        new TemplateParser().parse(config, (HEAD + "\"start\":[" + start + "]}").getBytes(StandardCharsets.UTF_8));
        return config;
    }

    /**
     * The argument is a raw JSON fragment, so an empty string leaves the duration key out
     * entirely.
     */
    private static String color(String duration) {
        return "{\"name\":\"ColorCanvasProcessor\",\"processor\":{" + duration + "}}";
    }

    @Test
    public void itemsWithoutDurationInheritTheirParents() {
        CombinedProcessor combined = (CombinedProcessor) parse("{\"name\":\"CombinedProcessor\",\"processor\":"
                + "{\"duration\":3000,\"items\":[" + color("") + "," + color("\"duration\":500") + "]}}")
                .getLayers().get(0);
        // The first item has no duration and takes the combined processor's 3000; the second keeps
        // its own 500.
        assertEquals(3000, combined.items.get(0).getDuration());
        assertEquals(500, combined.items.get(1).getDuration());

        DelayProcessor delay = (DelayProcessor) parse("{\"name\":\"DelayProcessor\",\"processor\":"
                + "{\"duration\":5000,\"delay\":1000,\"items\":[" + color("") + "]}}").getLayers().get(0);
        // The delayed child gets the full 5000, not 5000 minus the 1000 delay.
        assertEquals(5000, delay.child.getDuration());

        LinearProcessor linear = (LinearProcessor) parse("{\"name\":\"LinearProcessor\",\"processor\":"
                + "{\"duration\":5000,\"items\":[" + color("") + "]}}").getLayers().get(0);
        // LinearProcessor passes nothing down, so an item without its own duration stays at 0.
        assertEquals(0, linear.items.get(0).getDuration());
    }

    @Test
    public void unknownProcessorsAndMissingKeysFail() {
        // Both processor names, given an empty processor object, make parsing throw.
        assertThrows(RuntimeException.class, () -> parse("{\"name\":\"BlurProcessor\",\"processor\":{}}"));
        assertThrows(RuntimeException.class, () -> parse("{\"name\":\"StableBitmapCanvasProcessor\",\"processor\":{}}"));
        TemplateConfig config = new TemplateConfig();
        // A header with only a name and scenes, lacking the image counts and the start, processors
        // and end arrays, throws.
        assertThrows(RuntimeException.class, () -> new TemplateParser().parse(config,
                "{\"name\":\"T\",\"scenes\":[]}".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void unknownDirectionsFailWhenBuilt() {
        DynamicProcessor wipe = new DynamicProcessor();
        wipe.setDirection("Left");
        // An unknown direction is accepted by the setter and rejected only when build runs.
        assertThrows(RuntimeException.class, () -> wipe.build(NO_ITEMS));
        FenceProcessor fence = new FenceProcessor();
        fence.setCount(4);
        fence.setDirection("ToLeft");
        // Direction names are matched case-sensitively: "ToLeft" throws, while "toLeft" builds.
        assertThrows(RuntimeException.class, () -> fence.build(NO_ITEMS));
        fence.setDirection("toLeft");
        fence.build(NO_ITEMS);
    }
}
