/*
 * Holds nine frame animators, one per character layer, and steps their frames in groups. The
 * constructor fills all nine slots with new animators built from the character view's context, so
 * every index from 0 to 8 is valid before setLayer replaces any of them. showGroup and hideGroup
 * map the group numbers 0 to 6 onto layers, with groups 2 and 3 each moving two layers together.
 * getLayerDrawables reads the current drawable of each slot in order.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.selrera.tyche.avatar.createpage.ViewCharacter;

import java.util.ArrayList;

/**
 * 캐릭터 레이어 집합을 관리한다.
 */
public class CharacterLayerSet {
	private ArrayList<FrameAnimator> layers;
	final ViewCharacter character;

	public CharacterLayerSet(ViewCharacter characterView) {
		this.character = characterView;
		layers = new ArrayList<FrameAnimator>();
		for (int i = 0; i < 9; i++) {
			layers.add(new FrameAnimator(characterView.getContext(), null));
		}
	}

	/**
	 * 지정된 인덱스에 프레임 애니메이터를 설정한다.
	 */
	public void setLayer(int index, FrameAnimator animator) {
		// A null animator is ignored, so the slot keeps its earlier animator and the list stays at
		// nine entries. An index outside 0 to 8 throws from ArrayList.set.
		if (animator != null) {
			layers.set(index, animator);
		}
	}

	/**
	 * 프레임 애니메이터를 얻는다.
	 */
	public FrameAnimator getLayer(int index) {
		return layers.get(index);
	}

	/**
	 * 레이어 드로어블을 모두 얻는다.
	 */
	public Drawable[] getLayerDrawables() {
		int count = getLayerCount();
		Drawable[] drawables = new Drawable[count];
		for (int j = 0; j < count; j++) {
			drawables[j] = this.layers.get(j).getDrawable();
		}
		return drawables;
	}

	/**
	 * 지정된 그룹을 보여준다.
	 */
	public void showGroup(int group) {
		switch (group) {
			case 0:
				getLayer(0).nextFrame();
				break;
			case 1:
				getLayer(1).nextFrame();
				break;
			case 2:
				getLayer(2).nextFrame();
				getLayer(3).nextFrame();
				break;
			case 3:
				getLayer(4).nextFrame();
				getLayer(5).nextFrame();
				break;
			case 4:
				getLayer(6).nextFrame();
				break;
			case 5:
				getLayer(7).nextFrame();
				break;
			case 6:
				getLayer(8).nextFrame();
				break;
			default:
				break;
		}
	}

	/**
	 * 지정된 그룹을 숨긴다.
	 */
	public void hideGroup(int group) {
		switch (group) {
			case 0:
				getLayer(0).previousFrame();
				break;
			case 1:
				getLayer(1).previousFrame();
				break;
			case 2:
				getLayer(2).previousFrame();
				getLayer(3).previousFrame();
				break;
			case 3:
				getLayer(4).previousFrame();
				getLayer(5).previousFrame();
				break;
			case 4:
				getLayer(6).previousFrame();
				break;
			case 5:
				getLayer(7).previousFrame();
				break;
			case 6:
				getLayer(8).previousFrame();
				break;
			default:
				break;
		}
	}

	public int getLayerCount() {
		return layers.size();
	}
}
