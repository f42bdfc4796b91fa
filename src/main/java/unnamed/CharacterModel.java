/*
 * Bundles one PartModel per FacePart, each with tracks as long as size, plus per-part offsets and
 * indices. The constructor then calls four empty hooks in order (names, offsets, scales,
 * rotations) for subclasses to fill the tracks.
 */
package unnamed;

import android.graphics.Point;

public class CharacterModel {
    public int size;
    public PartModel[] parts = new PartModel[FacePart.values().length];

    public int[] partIndices = null;
    public Point[] offsets;

    public CharacterModel(int size, Point[] offsets, int indices[]) {
        this.size = size;
        this.offsets = offsets;
        this.partIndices = indices;

        for (int i=0; i< parts.length; ++i) {
            parts[i] = new PartModel(size);
        }
        // The hooks run inside this constructor, before a subclass's own field initializers, so
        // overrides must not rely on those fields.
        this.initPartNames();
        this.initPartOffsets();
        this.initPartScales();
        this.initPartRotations();
    }

    protected void initPartNames() {

    }

    protected void initPartOffsets() {

    }

    protected void initPartScales() {

    }

    protected void initPartRotations() {

    }

    protected void setPartValues(FacePart part, Track<String> track) {
        int i = part.ordinal();
        // An index of -1 marks an unused part, whose string track is left as is.
        if (partIndices[i]!=-1) {
            parts[part.ordinal()].timelines.stringTrack = track;
        }
    }
}
