package unnamed;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * A plain holder; every field starts null and none is filled in here.
 */
public final class FragmentState
{
	public ArrayList<Fragment> fragments;
	public Object primary;
	public Object secondary;
	public CompactMap<String, StateValue> actions;
	public CompactMap<String, Object> values;
}
