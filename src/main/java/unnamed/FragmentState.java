/*
 * Plain mutable holder for a fragment list, two untyped slots and two string-keyed maps, all null
 * until assigned.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.util.ArrayMap;

import java.util.ArrayList;

public final class FragmentState
{
	public ArrayList<Fragment> fragments;
	public Object primary;
	public Object secondary;
	public ArrayMap<String, Object> actions;
	public ArrayMap<String, Object> values;
}
