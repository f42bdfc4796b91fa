/*
 * Holds a named, labelled pattern with a score. Index and tag are set after construction, and only
 * score, index and label can be read back.
 */
package unnamed;

public class MarkerPattern {

	private double score;
	private String label;
	private String name;
	private String tag;
	private int index;
	
	public MarkerPattern(String name, String label, double score){
		this.name = name;
		this.label = label;
		this.score = score;
	}
	
	public double getScore() {
		return score;
	}
	
	public int getIndex() {
		return index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
}
