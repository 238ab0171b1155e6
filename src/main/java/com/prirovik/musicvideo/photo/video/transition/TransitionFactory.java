/*
 * Maps indices 0 to 5 to six concrete transitions. pickRandomTransition and getTransitions both go
 * through createTransition, so the list order follows the index order.
 */
package com.prirovik.musicvideo.photo.video.transition;

import com.prirovik.musicvideo.photo.video.exception.VideoRecordException;

import java.util.ArrayList;
import java.util.List;

public class TransitionFactory {

	public static Transition pickRandomTransition() {
		// (int) (Math.random() * 6) is always 0 to 5, so a random pick never reaches the exception
		// branch.
		int random = (int) (Math.random() * 6);
		return createTransition(random);
	}

	public static Transition createTransition(int transitionIndex) {
		Transition transition = null;
		switch (transitionIndex) {
			case 0:
				transition = new DefaultTransition();
				break;
			case 1:
				transition = new CircleInTransition();
				break;
			case 2:
				transition = new DynamicTransition();
				break;
			case 3:
				transition = new FenceTransition();
				break;
			case 4:
				transition = new SlideTransition();
				break;
			case 5:
				transition = new XFadeTransition();
				break;
			default:
				// Any index outside 0 to 5, including a negative one, throws VideoRecordException
				// rather than returning null.
				throw new VideoRecordException();
		}

		return transition;
	}

	public static List<Transition> getTransitions() {
		// Every call creates new transition instances, so enabled flags set on one list do not
		// affect another list.
		List<Transition> transitionList = new ArrayList<>();

		transitionList.add(createTransition(0));
		transitionList.add(createTransition(1));
		transitionList.add(createTransition(2));
		transitionList.add(createTransition(3));
		transitionList.add(createTransition(4));
		transitionList.add(createTransition(5));

		return transitionList;
	}

}
