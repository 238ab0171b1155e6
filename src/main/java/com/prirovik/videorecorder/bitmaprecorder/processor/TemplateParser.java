/*
 * Reads a UTF-8 JSON template from a byte buffer into a TemplateConfig, in a fixed order:
 * top-level settings, then the named scenes, then three processor lists passed to addLayer,
 * addOverlay and addTransition. Each processor entry goes through parseProcessor, which dispatches
 * on the entry's name. For the grouping kinds (combined, linear, delay, scene) it recurses, so one
 * entry can describe a whole tree. The scene list and name map are instance fields shared between
 * parse and parseSceneProcessor, and they must be filled before any processor is read. Any
 * failure, including JSON errors, reaches the caller as a RuntimeException wrapping the cause.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor;

import com.prirovik.videorecorder.bitmaprecorder.processor.effect.BitmapProcessor;
import com.prirovik.videorecorder.bitmaprecorder.processor.effect.CircleProcessor;
import com.prirovik.videorecorder.bitmaprecorder.processor.effect.ColorProcessor;
import com.prirovik.videorecorder.bitmaprecorder.processor.effect.CombinedProcessor;
import com.prirovik.videorecorder.bitmaprecorder.processor.effect.DelayProcessor;
import com.prirovik.videorecorder.bitmaprecorder.processor.effect.DynamicProcessor;
import com.prirovik.videorecorder.bitmaprecorder.processor.effect.FenceProcessor;
import com.prirovik.videorecorder.bitmaprecorder.processor.effect.LinearProcessor;
import com.prirovik.videorecorder.bitmaprecorder.processor.effect.PropertyProcessor;
import com.prirovik.videorecorder.bitmaprecorder.processor.effect.SceneProcessor;
import com.prirovik.videorecorder.bitmaprecorder.processor.effect.StableCanvasProcessor;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateConfig;
import com.prirovik.videorecorder.bitmaprecorder.template.scene.ImageScene;
import com.prirovik.videorecorder.bitmaprecorder.template.scene.Scene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-call scene state lives in fields, so one instance should run only one parse at a time.
 */
public class TemplateParser {
    /**
     * name and the four image counts are required, because getString and getInt throw when a key
     * is absent. icon and backgroundSound default to empty strings and iconDpi defaults to 480.
     */
    public void parse(TemplateConfig config, byte[] buffer) {
        try {
            String json = new String(buffer, "UTF-8");
            JSONObject root = new JSONObject(json);
            config.setName(root.getString("name"));
            config.setIcon(root.optString("icon", ""));
            config.setIconDpi(root.optInt("iconDpi", 480));
            config.setMinImageCount(root.getInt("minImageCount"));
            config.setStartImageCount(root.getInt("startImageCount"));
            config.setEndImageCount(root.getInt("endImageCount"));
            config.setMiddleImageCount(root.getInt("middleImageCount"));
            config.setBackgroundSound(root.optString("backgroundSound"));
            // Scenes are indexed by name so that scene processors can refer to them
            sceneMap = new HashMap<String, Scene>();
            // Scenes are parsed and mapped before the processor lists because SceneProcessor
            // entries look up their scene by name in sceneMap. When two scenes share a name, the
            // later one replaces the earlier in the map, while both stay in the list.
            scenes = parseScenes(root.getJSONArray("scenes"));
            for (Scene scene : scenes) {
                sceneMap.put(scene.getName(), scene);
            }
            // Entries under start become layers, entries under processors become overlays and
            // entries under end become transitions, each added in JSON order.
            JSONArray startArray = root.optJSONArray("start");
            for (int i = 0; i < startArray.length(); i++) {
                Processor p = parseProcessor(startArray.getJSONObject(i));
                config.addLayer(p);
            }
            JSONArray processorArray = root.optJSONArray("processors");
            for (int i = 0; i < processorArray.length(); i++) {
                Processor p = parseProcessor(processorArray.getJSONObject(i));
                config.addOverlay(p);
            }
            JSONArray endArray = root.optJSONArray("end");
            for (int i = 0; i < endArray.length(); i++) {
                Processor p = parseProcessor(endArray.getJSONObject(i));
                config.addTransition(p);
            }
        } catch (Exception e) {
            // Checked exceptions from decoding and from JSON access are wrapped here, so callers
            // see one unchecked type. A RuntimeException thrown inside, such as an unsupported
            // processor name, is wrapped once more.
            throw new RuntimeException(e);
        }
    }

    /**
     * Rebuilt on each parse call, and read later by parseSceneProcessor.
     */
    private List<Scene> scenes;
    private HashMap<String, Scene> sceneMap;

    /**
     * Keeps the JSON order of the scenes; an empty array yields an empty list.
     */
    private List<Scene> parseScenes(JSONArray array) throws JSONException {
        List<Scene> res = new ArrayList<Scene>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            Scene scene = parseScene(json);
            res.add(scene);
        }
        return res;
    }

    /**
     * Every scene is built as an ImageScene. name, path, frameCount and durationPerFrame are
     * required, and circle defaults to false.
     */
    private Scene parseScene(JSONObject json) throws JSONException {
        boolean circle = json.optBoolean("circle", false);
        ImageScene scene = new ImageScene(json.getString("name"), json.getString("path"), circle);
        scene.setFrameCount(json.getInt("frameCount"));
        scene.setDurationPerFrame(json.getInt("durationPerFrame"));
        return scene;
    }

    /**
     * Each entry has the shape {name, processor}. name selects the parser by exact, case-sensitive
     * match, and processor holds that parser's fields. The grouping parsers call back into this
     * method for their items.
     */
    private Processor parseProcessor(JSONObject root) throws JSONException {
        Processor processor;
        String name = root.getString("name");
        JSONObject json = root.getJSONObject("processor");
        if (name.equals("StableBitmapCanvasProcessor")) {
            processor = parseStableCanvas(json);
        } else if (name.equals("PropertyBitmapCanvasProcessor")) {
            processor = parsePropertyCanvas(json);
        } else if (name.equals("CombinedProcessor")) {
            processor = parseCombined(json);
        } else if (name.equals("SceneProcessor")) {
            processor = parseSceneProcessor(json);
        } else if (name.equals("DelayProcessor")) {
            processor = parseDelay(json);
        } else if (name.equals("LinearProcessor")) {
            processor = parseLinear(json);
        } else if (name.equals("CircleBitmapCanvasProcessor")) {
            processor = parseCircleCanvas(json);
        } else if (name.equals("DynamicBitmapCanvasProcessor")) {
            processor = parseDynamicCanvas(json);
        } else if (name.equals("FenceBitmapCanvasProcessor")) {
            processor = parseFenceCanvas(json);
        } else if (name.equals("ColorCanvasProcessor")) {
            processor = parseColorCanvas(json);
        } else {
            // An unknown name stops the whole parse instead of being skipped.
            throw new RuntimeException("Processor not supported " + name);
        }
        return processor;
    }

    /**
     * Reads the fields shared by the BitmapProcessor kinds. bitmapIndex is required. A missing
     * duration becomes 0, and a missing filter or interpolator becomes an empty string, following
     * the org.json opt defaults. The grouping parsers treat a duration of 0 as a request to
     * inherit the parent's duration.
     */
    private void parseProcessorBase(JSONObject json, BitmapProcessor processor) throws JSONException {
        processor.setBitmapIndex(json.getInt("bitmapIndex"));
        processor.setDuration(json.optInt("duration"));
        processor.setFilter(json.optString("filter"));
        processor.setInterpolator(json.optString("interpolator"));
    }

    private StableCanvasProcessor parseStableCanvas(JSONObject json) throws JSONException {
        StableCanvasProcessor processor = new StableCanvasProcessor();
        parseProcessorBase(json, processor);
        return processor;
    }

    /**
     * Builds one step per entry of properties, in array order. Names other than alpha, translate,
     * scale and rotate are ignored without error.
     */
    private PropertyProcessor parsePropertyCanvas(JSONObject json) throws JSONException {
        PropertyProcessor processor = new PropertyProcessor();
        parseProcessorBase(json, processor);
        JSONArray properties = json.getJSONArray("properties");
        for (int i = 0; i < properties.length(); i++) {
            JSONObject property = properties.getJSONObject(i);
            String name = property.getString("name");
            if (name.equals("alpha")) {
                processor.addStep(new PropertyProcessor.AlphaStep(
                        (float) property.getDouble("from"),
                        (float) property.getDouble("to")
                ));
            } else if (name.equals("translate")) {
                processor.addStep(new PropertyProcessor.TranslateStep(
                        (float) property.getDouble("fromX"),
                        (float) property.getDouble("fromY"),
                        (float) property.getDouble("toX"),
                        (float) property.getDouble("toY")
                ));
            } else if (name.equals("scale")) {
                // centerX and centerY are read with optDouble, so they become NaN when absent. The
                // step uses them only when center is true.
                processor.addStep(new PropertyProcessor.ScaleStep(
                        property.getBoolean("center"),
                        (float) property.optDouble("centerX"),
                        (float) property.optDouble("centerY"),
                        (float) property.getDouble("from"),
                        (float) property.getDouble("to")
                ));
            } else if (name.equals("rotate")) {
                processor.addStep(new PropertyProcessor.RotateStep(
                        property.getBoolean("center"),
                        (float) property.optDouble("centerX"),
                        (float) property.optDouble("centerY"),
                        (float) property.getDouble("from"),
                        (float) property.getDouble("to")
                ));
            }
        }
        return processor;
    }

    /**
     * On top of the base fields, circle entries need a from and a to value.
     */
    private CircleProcessor parseCircleCanvas(JSONObject json) throws JSONException {
        CircleProcessor processor = new CircleProcessor();
        parseProcessorBase(json, processor);
        processor.setFrom((float) json.getDouble("from"));
        processor.setTo((float) json.getDouble("to"));
        return processor;
    }

    private DynamicProcessor parseDynamicCanvas(JSONObject json) throws JSONException {
        DynamicProcessor processor = new DynamicProcessor();
        parseProcessorBase(json, processor);
        processor.setFrom((float) json.getDouble("from"));
        processor.setTo((float) json.getDouble("to"));
        processor.setDirection(json.getString("direction"));
        return processor;
    }

    /**
     * Same as the dynamic parser plus a required count. direction is checked only later, when
     * build maps it.
     */
    FenceProcessor parseFenceCanvas(JSONObject json) throws JSONException {
        FenceProcessor processor = new FenceProcessor();
        parseProcessorBase(json, processor);
        processor.setFrom((float) json.getDouble("from"));
        processor.setTo((float) json.getDouble("to"));
        processor.setDirection(json.getString("direction"));
        processor.setCount(json.getInt("count"));
        return processor;
    }

    /**
     * ColorProcessor is not a BitmapProcessor, so no base fields are read here. A missing duration
     * or color defaults to 0.
     */
    ColorProcessor parseColorCanvas(JSONObject json) {
        ColorProcessor processor = new ColorProcessor();
        processor.setDuration(json.optInt("duration"));
        processor.setColor(json.optInt("color"));
        return processor;
    }

    /**
     * At parse time, each child without a positive duration inherits the group's duration; for
     * example, a group of 2000 gives 2000 to a child that omits duration. A child with its own
     * positive duration keeps it.
     */
    private CombinedProcessor parseCombined(JSONObject json) throws JSONException {
        CombinedProcessor processor = new CombinedProcessor();
        processor.setDuration(json.optInt("duration"));
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            Processor p = parseProcessor(items.getJSONObject(i));
            if (p.getDuration() <= 0) {
                p.setDuration(processor.getDuration());
            }
            processor.addItem(p);
        }
        return processor;
    }

    /**
     * A linear group reads no duration of its own and leaves its children's durations as given.
     */
    private LinearProcessor parseLinear(JSONObject json) throws JSONException {
        LinearProcessor processor = new LinearProcessor();
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            Processor p = parseProcessor(items.getJSONObject(i));
            processor.addItem(p);
        }
        return processor;
    }

    /**
     * Only the first item becomes the child and later items are never read. An empty list leaves
     * the child unset. A child without a duration gets the full group duration here; the delay is
     * subtracted only at build time.
     */
    private DelayProcessor parseDelay(JSONObject json) throws JSONException {
        DelayProcessor processor = new DelayProcessor();
        processor.setDuration(json.optInt("duration"));
        processor.setDelay(json.optInt("delay"));
        JSONArray items = json.getJSONArray("items");
        if (0 < items.length()) {
            Processor child = parseProcessor(items.getJSONObject(0));
            if (child.getDuration() <= 0) {
                child.setDuration(processor.getDuration());
            }
            processor.setChild(child);
        }
        return processor;
    }

    /**
     * The scene name is resolved through sceneMap, so this depends on parse having filled the map
     * first; a name with no match yields a null scene. Children without a positive duration
     * inherit this processor's duration, as in parseCombined.
     */
    private SceneProcessor parseSceneProcessor(JSONObject json) throws JSONException {
        SceneProcessor processor = new SceneProcessor();
        String name = json.getString("scene");
        processor.setScene(sceneMap.get(name));
        processor.setDuration(json.optInt("duration"));
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            Processor p = parseProcessor(items.getJSONObject(i));
            if (p.getDuration() <= 0) {
                p.setDuration(processor.getDuration());
            }
            processor.addItem(p);
        }
        return processor;
    }
}
