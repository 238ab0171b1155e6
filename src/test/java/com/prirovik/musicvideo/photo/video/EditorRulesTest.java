/*
 * Covers editor rules that need no running activity: transition indices outside the factory's
 * range, the failure cases of FileUtils.copyFile, and single selection in the theme and transition
 * adapters.
 */
package com.prirovik.musicvideo.photo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.prirovik.musicvideo.photo.video.adapter.PhotoThemeAdapter;
import com.prirovik.musicvideo.photo.video.adapter.TransitionAdapter;
import com.prirovik.musicvideo.photo.video.exception.VideoRecordException;
import com.prirovik.musicvideo.photo.video.files.FileUtils;
import com.prirovik.musicvideo.photo.video.theme.ThemeItem;
import com.prirovik.musicvideo.photo.video.theme.ThemeList;
import com.prirovik.musicvideo.photo.video.transition.Transition;
import com.prirovik.musicvideo.photo.video.transition.TransitionFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void unknownTransitionIndicesThrow() {
        // Indices on both sides of the accepted range throw VideoRecordException instead of giving
        // a transition.
        assertThrows(VideoRecordException.class, () -> TransitionFactory.createTransition(6));
        assertThrows(VideoRecordException.class, () -> TransitionFactory.createTransition(-1));
    }

    @Test
    public void copyFileFailsWithoutAFileOrAFolderForIt() throws Exception {
        File source = folder.newFile("a.txt");
        Files.write(source.toPath(), "abc".getBytes());
        File blocker = folder.newFile("blocker");
        // A missing source gives false.
        assertFalse(FileUtils.copyFile(new File(folder.getRoot(), "missing").getPath(), folder.getRoot() + "/b"));
        // A folder as the source gives false.
        assertFalse(FileUtils.copyFile(folder.getRoot().getPath(), folder.getRoot() + "/b"));
        // blocker is a regular file, so no folder can be made under it and the copy reports false.
        assertFalse(FileUtils.copyFile(source.getPath(), blocker + "/b.txt"));
        // The missing folder new is created and the bytes arrive intact.
        assertTrue(FileUtils.copyFile(source.getPath(), folder.getRoot() + "/new/b.txt"));
        assertEquals("abc", new String(Files.readAllBytes(new File(folder.getRoot(), "new/b.txt").toPath())));
    }

    @Test
    public void adaptersKeepOneSelection() {
        PhotoThemeAdapter themes = new PhotoThemeAdapter(RuntimeEnvironment.getApplication());
        themes.setItems(ThemeList.getThemes());
        // A freshly filled adapter has no selection.
        assertNull(themes.getSelectedItem());
        themes.select(2);
        // Selecting 3 after 2 moves the selection; item 3 of ThemeList is Colorful.
        themes.select(3);
        assertEquals("Colorful", themes.getSelectedItem().getName());
        // Counts the selected flags over all items to prove that the earlier pick was cleared.
        int selected = 0;
        for (int i = 0; i < themes.getItemCount(); i++) {
            ThemeItem item = themes.getItem(i);
            selected += item.isSelected() ? 1 : 0;
        }
        assertEquals(1, selected);

        TransitionAdapter transitions = new TransitionAdapter(RuntimeEnvironment.getApplication());
        transitions.setItems(TransitionFactory.getTransitions());
        transitions.select(4);
        transitions.select(1);
        // Transitions mark their selection through isEnabled: after picking 4 and then 1, only
        // item 1 is enabled.
        for (int i = 0; i < transitions.getItemCount(); i++) {
            Transition item = transitions.getItem(i);
            assertEquals(i == 1, item.isEnabled());
        }
        assertEquals(transitions.getItem(1), transitions.getSelectedItem());
        transitions.clearSelection();
        // clearSelection turns that flag off again.
        assertFalse(transitions.getItem(1).isEnabled());
    }
}
