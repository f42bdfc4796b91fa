/*
 * Pairs a name with a list of sample strings; only the name has an accessor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class NamedFaceSamples
{
    String name;
    List<String> samples = new ArrayList<String>();

    public String getName()
    {
        return name;
    }
}
