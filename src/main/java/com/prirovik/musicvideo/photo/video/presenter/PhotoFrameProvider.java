/*
 * Turns an ordered photo list into BitmapNode animation frames, one per photo, each running from
 * that photo to the next. The constructor points a SingleBitmapLoader at an ImageListSource built
 * from the photo paths, and every build loads bitmaps through that loader by path. The build
 * methods clear and refill the same frames and transitions lists. The list that getFrames returns
 * is therefore replaced in place by the next build.
 */
package com.prirovik.musicvideo.photo.video.presenter;

import com.prirovik.musicvideo.photo.pickphoto.beans.Photo;
import com.prirovik.musicvideo.photo.video.loader.SingleBitmapLoader;
import com.prirovik.musicvideo.photo.video.transition.Transition;
import com.prirovik.musicvideo.photo.video.transition.TransitionFactory;
import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.source.ImageListSource;

import java.util.ArrayList;
import java.util.List;

public class PhotoFrameProvider implements FrameProvider {

    private List<BitmapNode> frames;

    /**
     * Kept parallel to frames: entry i is the transition used for frame i.
     */
    private List<Transition> transitions;

    private ImageListSource imageSource;

    private SingleBitmapLoader bitmapCache;

    public PhotoFrameProvider(List<Photo> photos) {
        // 1920 * 1080 = 2,073,600 is passed as the loader's pixel limit.
        bitmapCache = new SingleBitmapLoader(1920 * 1080);
        transitions = new ArrayList<>();
        frames = new ArrayList<>();

        List<String> photoPaths = new ArrayList<>();
        for (Photo photo : photos) {
            photoPaths.add(photo.getPath());
        }
        imageSource = new ImageListSource(photoPaths, 360, 360);
        bitmapCache.setSource(imageSource);
    }

    @Override
    public List<BitmapNode> getFrames() {
        return frames;
    }

    @Override
    public void buildFramesWithTransition(Transition transition, List<Photo> photos) {
        int size = photos.size();

        transitions.clear();
        frames.clear();

        // With three photos the pairs are 0 to 1, 1 to 2 and 2 to 0. A single photo pairs with
        // itself, and an empty list leaves both lists empty.
        for (int i = 0; i < size; i++) {
            // the last photo transitions back to the first one
            int index = i == size - 1 ? 0 : i + 1;
            Photo from = photos.get(i);
            Photo to = photos.get(index);

            SceneItem fromBitmap = bitmapCache.load(from.getPath());
            SceneItem toBitmap = bitmapCache.load(to.getPath());
            transitions.add(transition);
            BitmapNode node = transition.buildAnimation(fromBitmap, toBitmap);
            frames.add(node);
        }
    }

    @Override
    public void buildFramesFromPhotos(List<Photo> photos) {
        int size = photos.size();

        transitions.clear();
        frames.clear();

        for (int i = 0; i < size; i++) {
            int index = i == size - 1 ? 0 : i + 1;
            Photo from = photos.get(i);
            Photo to = photos.get(index);

            SceneItem fromBitmap = bitmapCache.load(from.getPath());
            SceneItem toBitmap = bitmapCache.load(to.getPath());
            // TransitionFactory supplies a transition for each pair separately, unlike
            // buildFramesWithTransition, which uses one transition for all pairs.
            Transition transition = TransitionFactory.pickRandomTransition();
            transitions.add(transition);
            BitmapNode node = transition.buildAnimation(fromBitmap, toBitmap);
            frames.add(node);
        }
    }

    @Override
    public BitmapNode createPreviewFrame(Transition transition, List<Photo> photos) {
        SceneItem from = null;
        SceneItem to = null;

        // Only the first two photos are used and a missing one stays null. With one photo the
        // animation gets a null target, and with none both sides are null.
        if (photos.size() > 0) {
            from = bitmapCache.load(photos.get(0).getPath());
        }

        if (photos.size() > 1) {
            to = bitmapCache.load(photos.get(1).getPath());
        }

        return transition.buildAnimation(from, to);
    }

}
