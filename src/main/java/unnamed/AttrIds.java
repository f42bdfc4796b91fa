/*
 * Holds the Android attribute ids for name, id and tag, in that order.
 */
package unnamed;

class AttrIds {
     public static final int[] attrs = {
        android.R.attr.name, android.R.attr.id, android.R.attr.tag
    }; 
 }
