/*
 * Cuts a source bitmap into a grid of jigsaw pieces with interlocking tabs and notches. A
 * constructor computes the cell size, crops each cell from the source with a surrounding margin
 * (cutBitmap), picks each piece's outline from its row, column and parity, builds that outline as
 * a Path from side helpers, and fills it with the crop through an embossed bitmap shader
 * (cutPuzzles). The pieces are built once into a list, and getBitmapArrayList returns scaled
 * square copies of them. Crop offsets and outline offsets must agree: a cell starts 0, 0.333 or
 * 0.666 cells into its crop, and the shape builders shift their paths by the same amounts.
 */
package com.renleria.puzzles.owls;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Shader.TileMode;

import java.util.ArrayList;

/**
 * The pieces are produced once in a constructor; later calls only read the stored list.
 */
public class CutBitmap {
    /**
     * Source dimensions in pixels, kept as floats for the crop arithmetic; pixels is the side of
     * the square that getBitmapArrayList scales each returned piece to.
     */
    private float bitmapStartWight, bitmapStartHeight, pixels;
    /**
     * Grid size for the square constructor; only its parity is read, to choose the last-row and
     * last-column outlines so they interlock with their neighbours.
     */
    private int puzzleSize;
    /**
     * White 2 px anti-aliased stroke, created in the private getBitmapArrayList and used only to
     * outline pieces in selection mode.
     */
    private Paint paintAnim;
    /**
     * Pieces in row-major order, top row first and left to right in each row.
     */
    private ArrayList<Bitmap> bitmapArrayList;
    /**
     * True only for the two-count constructor: pieces are then outlined and kept at crop size
     * instead of being padded.
     */
    private boolean selection;
    /**
     * The matrix is shared across all pieces. setScale and setTranslate reset it each time, so
     * there is no build-up between pieces.
     */
    private Matrix matrix = new Matrix();

    /**
     * Control-point fractions of the cell height h used by the side helpers; 0.4 and 0.6 mark
     * where a knob's neck meets the edge, 1.1 and 0.9 give a small bump either side of an edge,
     * and 1.3 and 0.7 set the full knob depth.
     */
    private static final float F_0_1 = .1f;
    private static final float F_0_4 = .4f;
    private static final float F_0_5 = .5f;
    private static final float F_0_6 = .6f;
    private static final float F_0_7 = .7f;
    private static final float F_0_9 = .9f;
    private static final float F_1_1 = 1.1f;
    private static final float F_1_3 = 1.3f;
    /**
     * The straight-side helpers add this inset and then subtract it, so it cancels: edgeOuter * h
     * - edgeInset * h is h, and edgeInset * h - edgeInset * h is 0.
     */
    private final float edgeInset = 0.025f;
    private final float edgeOuter = 1f + edgeInset;

    /**
     * Cuts nothing and leaves the piece list null; the public shape builders still work on such an
     * instance because they only read the constant fields and the Path they are given.
     */
    public CutBitmap() {
    }

    /**
     * Cuts a puzzleSize × puzzleSize grid into padded pieces with no outline. For example, a 900 ×
     * 600 source with puzzleSize 3 gives 300 × 200 cells and nine pieces.
     */
    public CutBitmap(int puzzleSize, float pixels, Bitmap bitmapStart) {
        bitmapStartWight = bitmapStart.getWidth();
        bitmapStartHeight = bitmapStart.getHeight();
        this.puzzleSize = puzzleSize;
        this.pixels = pixels;
        selection = false;
        // Skips cutting for an empty source, whose cells would be 0 pixels, since
        // Bitmap.createBitmap rejects a zero width or height; the piece list then stays null.
        if(bitmapStartWight > 0 && bitmapStartHeight > 0)
        {
            bitmapArrayList = getBitmapArrayList(bitmapStart, puzzleSize, puzzleSize);
        }
    }

    /**
     * Cuts amountVerticalCut columns by amountHorizontalCut rows into outlined pieces; unlike the
     * other constructor, the two counts may differ.
     */
    public CutBitmap(int amountVerticalCut, int amountHorizontalCut, float pixels, Bitmap bitmapStart) {
        bitmapStartWight = bitmapStart.getWidth();
        bitmapStartHeight = bitmapStart.getHeight();
        this.pixels = pixels;
        selection = true;
        if(bitmapStartWight > 0 && bitmapStartHeight > 0)
        {
            bitmapArrayList = getBitmapArrayList(bitmapStart, amountVerticalCut, amountHorizontalCut);
        }

    }

    /**
     * Returns a new list of new bitmaps on each call, with each piece stretched to a pixels ×
     * pixels square using filtering; the stored pieces are not changed. A piece cut from
     * non-square cells, such as 300 × 200, changes its aspect ratio when stretched.
     */
    public ArrayList<Bitmap> getBitmapArrayList() {
        ArrayList<Bitmap> bitmapArrayListScale = new ArrayList<>();
        for (int i = 0; i < bitmapArrayList.size(); i++) {
            // The cast truncates pixels, so a value of 120.7 gives 120 × 120 pieces.
            bitmapArrayListScale.add(Bitmap.createScaledBitmap(bitmapArrayList.get(i),
                    (int) pixels, (int) pixels, true));
        }
        return bitmapArrayListScale;
    }

    /**
     * Builds all pieces: the cell size comes from integer division, cutBitmap makes the crops, and
     * cutPuzzles outlines and fills them. The remainder of the division is dropped, so a width of
     * 1000 with 3 columns gives 333-px cells, but the last crop is anchored to the right edge and
     * still ends within a pixel of it.
     */
    private ArrayList<Bitmap> getBitmapArrayList(Bitmap bitmapStart, int amountVerticalCut, int amountHorizontalCut) {

        int littleBitmapWight = (int) bitmapStartWight / amountVerticalCut;
        int littleBitmapHeight = (int) bitmapStartHeight / amountHorizontalCut;

        ArrayList<Bitmap> bitmapArrayList = new ArrayList<>(amountVerticalCut * amountHorizontalCut);

        // Created once per cut rather than once per piece; it is a field because cutPuzzles reads
        // it.
        paintAnim = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintAnim.setStyle(Style.STROKE);
        paintAnim.setStrokeWidth(2f);
        paintAnim.setColor(Color.WHITE);

        // Indexed [row][column], which matches the loops in cutBitmap and cutPuzzles.
        Bitmap[][] bitmapArray = new Bitmap[amountHorizontalCut][amountVerticalCut];

        // cutBitmap must run first, because cutPuzzles reads every crop from bitmapArray as its
        // shader source.
        cutBitmap(bitmapStart, amountVerticalCut, amountHorizontalCut, littleBitmapWight, littleBitmapHeight, bitmapArray);
        cutPuzzles(amountVerticalCut, amountHorizontalCut, bitmapArrayList, littleBitmapWight, littleBitmapHeight, bitmapArray);

        return bitmapArrayList;
    }

    /**
     * Crops each cell with a margin for the knobs. Every crop is 1.666 cells wide and high and
     * starts 0.333 cell before its cell; the first starts at 0 and the last is anchored to the far
     * edge. With a 900-px width and 4 columns (225-px cells), the x positions are 0, 150.075,
     * 375.075 and 525.15, and each crop is truncated to 374 px.
     */
    private void cutBitmap(Bitmap bitmapStart, int amountVerticalCut, int amountHorizontalCut, int littleBitmapWight, int littleBitmapHeight, Bitmap[][] bitmapArray) {
        float x = 0, y = 0;
        for (int i = 0; i < amountHorizontalCut; ++i) {
            // The last index is tested before index 1, so with two rows, row 1 is anchored to the
            // bottom edge. Each axis needs at least two cuts, since a single 1.666-cell crop would
            // not fit inside the source.
            if (i == 0) {
                y = 0;
            } else if (i == amountHorizontalCut - 1) {
                // Anchoring to the far edge keeps the crop inside the source; the cell then starts
                // 0.666 cell into the crop, which is the offset the last-row shapes use.
                y = (bitmapStartHeight - (1.666f * littleBitmapHeight)); // littleBitmapHeight = height / amountHorizontalCut
            } else if (i == 1) {
                // Backs off a third of a cell, so the cell starts 0.333 cell into its crop, which
                // is the offset the middle shapes use.
                y = littleBitmapHeight - (0.333f * littleBitmapHeight);
            } else {
                // Each later row steps one whole cell down from the previous crop and keeps the
                // 0.333-cell lead.
                y += littleBitmapHeight;
            }

            // Columns repeat the row logic along x; x resets at j == 0, so each row starts again
            // at the left edge.
            for (int j = 0; j < amountVerticalCut; ++j) {
                if (j == 0) {
                    x = 0;
                } else if (j == amountVerticalCut - 1) {
                    x = (bitmapStartWight - (1.666f * littleBitmapWight)); // littleBitmapWight = wight / amountVerticalCut
                } else if (j == 1) {
                    x = littleBitmapWight - (0.333f * littleBitmapWight);
                } else {
                    x += littleBitmapWight;
                }

                // Crop origins are truncated to whole pixels, so a crop can start up to one pixel
                // left of or above its exact position.
                bitmapArray[i][j] = Bitmap.createBitmap(bitmapStart, (int) x, (int) y,
                        (int) (1.666f * littleBitmapWight),
                        (int) (1.666f * littleBitmapHeight));
            }
        }
    }

    /**
     * Turns each crop into a finished piece, in row-major order. The outline is chosen first by
     * position (corner, border or interior) and then by parity, so that neighbours interlock. In
     * the interior, even rows have a right tab and a left notch and odd rows the reverse; even
     * columns have a top tab and a bottom notch and odd columns the reverse.
     */
    private void cutPuzzles(int amountVerticalCut, int amountHorizontalCut, ArrayList<Bitmap> bitmapArrayList, int littleBitmapWight, int littleBitmapHeight, Bitmap[][] bitmapArray) {
        int evenOrOdd;

        for (int i = 0; i < amountHorizontalCut; ++i) {
            for (int j = 0; j < amountVerticalCut; ++j) {
                Path path = new Path();
                // Only the parity of puzzleSize is used, because it fixes the parity of the last
                // row and column index. For puzzleSize 4 the last column is 3, so it takes the
                // shape of an odd column.
                evenOrOdd = puzzleSize % 2;
                // Corners are tested before borders, and borders before the interior, so a corner
                // cell never falls into a border branch.
                if (i == 0 && j == 0) { // 00
                    // The top-left cell sits at its crop's origin, so this builder takes no offset
                    // flag.
                    puzzleTopFirst(littleBitmapHeight, path);
                } else if (i == 0 && j == amountVerticalCut - 1) { // 0.t
                    // Top-right corner: the bottom edge is a tab when the last column index is odd
                    // (even size) and a notch when it is even, to meet the piece below.
                    if (evenOrOdd == 0) {
                        puzzleTopLastEvenPuzzleSize(littleBitmapHeight, path, true);
                    } else {
                        puzzleTopLastOddPuzzleSize(littleBitmapHeight, path, true);
                    }
                } else if (i == amountHorizontalCut - 1 && j == 0) { // t00
                    if (evenOrOdd == 0) {
                        puzzleBottomFirstEvenPuzzleSize(littleBitmapHeight, path, true);
                    } else {
                        puzzleBottomFirstOddPuzzleSize(littleBitmapHeight, path, true);
                    }
                } else if (i == amountHorizontalCut - 1 && j == amountVerticalCut - 1) { // t.t
                    if (evenOrOdd == 0) {
                        puzzleBottomLastEvenPuzzleSize(littleBitmapHeight, path, true);
                    } else {
                        puzzleBottomLastOddPuzzleSize(littleBitmapHeight, path, true);
                    }
                } else if (i == 0) { // 0.t
                    if (j % 2 == 0) { // 0

                        puzzleTopMiddleEvenPosition(littleBitmapHeight, path, true);

                    } else { // .

                        puzzleTopMiddleOddPosition(littleBitmapHeight, path, true);

                    }
                } else if (i == amountHorizontalCut - 1) { // t.t
                    if (j % 2 == 0) { // 0
                        if (evenOrOdd == 0) {

                            puzzleBottomMiddleEvenPositionEvenSize(littleBitmapHeight, path, true);

                        } else {

                            puzzleBottomMiddleEvenPositionOddSize(littleBitmapHeight, path, true);

                        }
                    } else { // .
                        if (evenOrOdd == 0) {

                            puzzleBottomMiddleOddPositionEvenSize(littleBitmapHeight, path, true);

                        } else {

                            puzzleBottomMiddleOddPositionOddSize(littleBitmapHeight, path, true);

                        }
                    }
                } else if (j == 0) { // 00
                    if (i % 2 == 0) { // 0
                        puzzleLeftMiddleEvenPosition(littleBitmapHeight, path, true);
                    } else { // .
                        puzzleLeftMiddleOddPosition(littleBitmapHeight, path, true);
                    }
                } else if (j == amountVerticalCut - 1) { // 0.t
                    if (i % 2 == 0) { // 0
                        if (evenOrOdd == 0) {

                            puzzleRightMiddleEvenPositionEvenSize(littleBitmapHeight, path, true);

                        } else {

                            puzzleRightMiddleEvenPositionOddSize(littleBitmapHeight, path, true);

                        }
                    } else { // .
                        if (evenOrOdd == 0) {

                            puzzleRightMiddleOddPositionEvenSize(littleBitmapHeight, path, true);

                        } else {

                            puzzleRightMiddleOddPositionOddSize(littleBitmapHeight, path, true);

                        }
                    }
                } else if (i % 2 == 0) { // 0
                    if (j % 2 == 0) { // 0
                        puzzleMiddleEvenLineSecond(littleBitmapHeight, path, true);
                    } else { // .
                        puzzleMiddleEvenLineFirst(littleBitmapHeight, path, true);
                    }
                } else { // .
                    if (j % 2 == 0) { // 0
                        puzzleMiddleOddLineSecond(littleBitmapHeight, path, true);
                    } else { // .
                        puzzleMiddleOddLineFirst(littleBitmapHeight, path, true);
                    }
                }
                // The shapes are drawn in cell heights; this stretches them across the cell width.
                matrix.setScale((float) littleBitmapWight / littleBitmapHeight, 1f);
                // The transform also scales the offsets. With 300 × 200 cells, an x offset of
                // 0.333h (66.6 px) becomes 99.9 px, which is 0.333 of the 300-px width and matches
                // the crop offset cutBitmap computed from the width.
                path.transform(matrix);

                // Arguments for EmbossMaskFilter: a light direction (x, y, z), the ambient and
                // specular levels, and a blur radius in pixels.
                final float DIRECTION_X = 1f;
                final float DIRECTION_Y = 1f;
                final float DIRECTION_Z = 2f;
                final float AMBIENT = .3f;
                final float SPECULAR = 8f;
                final float BLUR_RADIUS = 4.5f;

                // add shadow on bitmap (shadow inside a puzzle)
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The filter lights the fill as a raised surface, computed from a blur of the
                // shape's mask, so the piece looks bevelled along its outline.
                paint.setMaskFilter(new EmbossMaskFilter(new float[]{DIRECTION_X, DIRECTION_Y, DIRECTION_Z}, AMBIENT, SPECULAR, BLUR_RADIUS));
                // The shader and the canvas share the same origin and size, so each point inside
                // the path takes the crop pixel at the same position.
                paint.setShader(new BitmapShader(bitmapArray[i][j], TileMode.CLAMP, TileMode.CLAMP)); // CLAMP : pixels outside the source bitmap take the color of the nearest edge.
                // The new bitmap starts transparent, so only the area inside the path gets colour.
                Bitmap bitmap = Bitmap.createBitmap((int) (1.666f * littleBitmapWight),
                        (int) (1.666f * littleBitmapHeight), Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Paint uses fill style by default, so the open contour is closed implicitly and
                // filled.
                canvas.drawPath(path, paint); // insert an image into a puzzle

                if (selection) // selection mode: draw the outline around the piece
                {
                    // The stroke is centred on the path, so half of its 2 px width falls outside
                    // the filled shape.
                    canvas.drawPath(path, paintAnim);
                    // In selection mode the piece keeps the crop size: 1.666 cells in each
                    // dimension.
                    bitmapArrayList.add(bitmap);
                } else {
                    // A 1.999x canvas with a 0.166-cell margin leaves room for tabs reaching past the
                    // tile. With h = 300 this is a 599 px square and a 49.8 px offset.
                    Bitmap puzzleBitmap = Bitmap.createBitmap((int) (1.999f * littleBitmapWight),
                            (int) (1.999f * littleBitmapHeight), Config.ARGB_8888);
                    Canvas puzzleCanvas = new Canvas(puzzleBitmap);

                    matrix.setTranslate(0.166f * littleBitmapWight, 0.166f * littleBitmapHeight);
                    path.transform(matrix);

                    // The 1.666-cell piece, placed at a 0.166-cell offset, ends at 1.832 cells,
                    // which leaves about 0.167 cell of transparent border on the right and bottom
                    // as well.
                    puzzleCanvas.drawBitmap(bitmap, 0.166f * littleBitmapWight, 0.166f * littleBitmapHeight, new Paint(Paint.ANTI_ALIAS_FLAG));
                    bitmapArrayList.add(puzzleBitmap);
                    // The intermediate bitmap is recycled once it has been copied; only the padded
                    // copy is kept.
                    bitmap.recycle();
                }
            }
        }
    }

    //---------------------------------------------------------------------------------------------- TOP
    public void puzzleTopFirst(float h, Path path) { // 00
        // Top-left corner at offset (0, 0): bottom notch, right tab, flat top and flat left. Sides
        // are always appended in the same order: bottom left to right, right upward, top right to
        // left, then left downward. Each helper continues from the point the previous one ended.
        bottomTop(path, h, 0, 0);
        rightRight(path, h, 0, 0);
        topLine(path, h, 0, 0);
        leftLine(path, h, 0, 0);
    }

    public void puzzleTopLastEvenPuzzleSize(float h, Path path, boolean puzzle) { // 0.t
        // Top-right corner for an even size: bottom tab, flat right and top, left notch. The cell
        // starts 0.666h into its crop, which is where cutBitmap anchors the last column; with
        // puzzle false, the cell is drawn at the origin instead.
        float n, m;
        if (puzzle) {
            n = 0.666f * h;
            m = 0;
        } else {
            n = m = 0;
        }
        bottomBottom(path, h, n, m);
        rightLine(path, h, n, m);
        topLine(path, h, n, m);
        // Left helpers take x as n - h because they draw their edge at h + sX, which lands back on
        // n; top helpers take m - h for the same reason.
        leftRight(path, h, n - h, m);
    }

    /**
     * Same as the even-size variant except that the bottom is a notch, to meet a top tab in the
     * last column when its index is even.
     */
    public void puzzleTopLastOddPuzzleSize(float h, Path path, boolean puzzle) { // 0.t
        float n, m;
        if (puzzle) {
            n = 0.666f * h;
            m = 0;
        } else {
            n = m = 0;
        }
        bottomTop(path, h, n, m);
        rightLine(path, h, n, m);
        topLine(path, h, n, m);
        leftRight(path, h, n - h, m);
    }

    //---------------------------------------------------------------------------------------------- TOP

    //-------------------------------------------------------------------------------------------- BOTTOM
    // check puzzleSize START
    public void puzzleBottomFirstEvenPuzzleSize(float h, Path path, boolean puzzle) { // t00
        // Bottom-left corner for an even size: flat bottom and left, right notch, top tab. The
        // cell starts 0.666h down its crop because the last row is anchored to the bottom edge.
        float n, m;
        if (puzzle) {
            n = 0;
            m = 0.666f * h;
        } else {
            n = m = 0;
        }
        //noinspection SuspiciousNameCombination
        bottomLine(path, h, n, m);
        rightLeft(path, h, n, m);
        //noinspection SuspiciousNameCombination
        topTop(path, h, n, m - h);
        leftLine(path, h, n, m);
    }

    /**
     * Differs from the even-size variant only in the right edge, which is a tab because an odd
     * size makes the last row even.
     */
    public void puzzleBottomFirstOddPuzzleSize(float h, Path path, boolean puzzle) { // t00
        float n, m;
        if (puzzle) {
            n = 0;
            m = 0.666f * h;
        } else {
            n = m = 0;
        }
        //noinspection SuspiciousNameCombination
        bottomLine(path, h, n, m);
        rightRight(path, h, n, m);
        //noinspection SuspiciousNameCombination
        topTop(path, h, n, m - h);
        leftLine(path, h, n, m);
    }

    /**
     * Bottom-right corner for an even size: flat bottom and right, top notch and left tab, both
     * matching odd last indices; n and m are both 0.666h.
     */
    public void puzzleBottomLastEvenPuzzleSize(float h, Path path, boolean puzzle) { // t.t
        float n, m;
        if (puzzle) {
            n = 0.666f * h;
            m = n;
        } else {
            n = m = 0;
        }
        //noinspection SuspiciousNameCombination
        bottomLine(path, h, n, m);
        rightLine(path, h, n, m);
        //noinspection SuspiciousNameCombination
        topBottom(path, h, n, m - h);
        leftLeft(path, h, n - h, m);
    }

    /**
     * For an odd size both last indices are even, so the top is a tab and the left is a notch.
     */
    public void puzzleBottomLastOddPuzzleSize(float h, Path path, boolean puzzle) { // t.t
        float n, m;
        if (puzzle) {
            n = 0.666f * h;
            m = n;
        } else {
            n = m = 0;
        }
        //noinspection SuspiciousNameCombination
        bottomLine(path, h, n, m);
        rightLine(path, h, n, m);
        //noinspection SuspiciousNameCombination
        topTop(path, h, n, m - h);
        leftRight(path, h, n - h, m);
    }
    // check puzzleSize END

    // check puzzleSize START
    public void puzzleTopMiddleEvenPosition(float h, Path path, boolean puzzle) { // 0
        // Top border, even column: bottom notch, right tab, flat top, left notch, shifted 0.333h
        // right to the cell's place in its crop.
        float n, m;
        if (puzzle) {
            n = 0.333f * h;
            m = 0;
        } else {
            n = m = 0;
        }
        bottomTop(path, h, n, m);
        rightRight(path, h, n, m);
        topLine(path, h, n, m);
        leftRight(path, h, n - h, m);
    }

    /**
     * Odd column on the top border: the same as the even column but with a bottom tab.
     */
    public void puzzleTopMiddleOddPosition(float h, Path path, boolean puzzle) { // .
        float n, m;
        if (puzzle) {
            n = 0.333f * h;
            m = 0;
        } else {
            n = m = 0;
        }
        bottomBottom(path, h, n, m);
        rightRight(path, h, n, m);
        topLine(path, h, n, m);
        leftRight(path, h, n - h, m);
    }
    // check puzzleSize END

    // check puzzleSize START
    public void puzzleBottomMiddleEvenPositionEvenSize(float h, Path path, boolean puzzle) { // 0
        // Bottom border, even column, odd last row: flat bottom, right notch, top tab, left tab,
        // placed at (0.333h, 0.666h).
        float n, m;
        if (puzzle) {
            n = 0.333f * h;
            m = 0.666f * h;
        } else {
            n = m = 0;
        }
        bottomLine(path, h, n, m);
        rightLeft(path, h, n, m);
        //noinspection SuspiciousNameCombination
        topTop(path, h, n, m - h);
        leftLeft(path, h, n - h, m);
    }

    /**
     * Odd column, odd last row: right notch, top notch, left tab.
     */
    public void puzzleBottomMiddleOddPositionEvenSize(float h, Path path, boolean puzzle) { // .
        float n, m;
        if (puzzle) {
            n = 0.333f * h;
            m = 0.666f * h;
        } else {
            n = m = 0;
        }
        bottomLine(path, h, n, m);
        rightLeft(path, h, n, m);
        //noinspection SuspiciousNameCombination
        topBottom(path, h, n, m - h);
        leftLeft(path, h, n - h, m);
    }

    /**
     * Even column, even last row: right tab, top tab, left notch.
     */
    public void puzzleBottomMiddleEvenPositionOddSize(float h, Path path, boolean puzzle) { // 0
        float n, m;
        if (puzzle) {
            n = 0.333f * h;
            m = 0.666f * h;
        } else {
            n = m = 0;
        }
        bottomLine(path, h, n, m);
        rightRight(path, h, n, m);
        //noinspection SuspiciousNameCombination
        topTop(path, h, n, m - h);
        leftRight(path, h, n - h, m);
    }

    /**
     * Odd column, even last row: right tab, top notch, left notch.
     */
    public void puzzleBottomMiddleOddPositionOddSize(float h, Path path, boolean puzzle) { // .
        float n, m;
        if (puzzle) {
            n = 0.333f * h;
            m = 0.666f * h;
        } else {
            n = m = 0;
        }
        bottomLine(path, h, n, m);
        rightRight(path, h, n, m);
        //noinspection SuspiciousNameCombination
        topBottom(path, h, n, m - h);
        leftRight(path, h, n - h, m);
    }

    //-------------------------------------------------------------------------------------------- BOTTOM

    // check puzzleSize END

    //--------------------------------------------------------------------------------------------LEFT
    // check puzzleSize START
    public void puzzleLeftMiddleEvenPosition(float h, Path path, boolean puzzle) { // 0
        // Left border, even row: bottom notch, right tab, top tab, flat left, placed at (0,
        // 0.333h).
        float n, m;
        if (puzzle) {
            n = 0;
            m = 0.333f * h;
        } else {
            n = m = 0;
        }
        bottomTop(path, h, n, m);
        rightRight(path, h, n, m);
        topTop(path, h, n, m - h);
        leftLine(path, h, n, m);
    }

    /**
     * Odd row on the left border: the right edge becomes a notch; the other sides match the even
     * row.
     */
    public void puzzleLeftMiddleOddPosition(float h, Path path, boolean puzzle) { // .
        float n, m;
        if (puzzle) {
            n = 0;
            m = 0.333f * h;
        } else {
            n = m = 0;
        }
        bottomTop(path, h, n, m);
        rightLeft(path, h, n, m);
        topTop(path, h, n, m - h);
        leftLine(path, h, n, m);
    }
    // check puzzleSize END

    // check puzzleSize START
    public void puzzleRightMiddleEvenPositionEvenSize(float h, Path path, boolean puzzle) { // 0
        // Right border, even row, odd last column: bottom tab, flat right, top notch, left notch,
        // placed at (0.666h, 0.333h).
        float n, m;
        if (puzzle) {
            n = 0.666f * h;
            m = 0.333f * h;
        } else {
            n = m = 0;
        }
        bottomBottom(path, h, n, m);
        rightLine(path, h, n, m);
        //noinspection SuspiciousNameCombination
        topBottom(path, h, n, m - h);
        leftRight(path, h, n - h, m);
    }

    /**
     * Odd row, odd last column: bottom tab, top notch, left tab.
     */
    public void puzzleRightMiddleOddPositionEvenSize(float h, Path path, boolean puzzle) { // .
        float n, m;
        if (puzzle) {
            n = 0.666f * h;
            m = 0.333f * h;
        } else {
            n = m = 0;
        }
        bottomBottom(path, h, n, m);
        rightLine(path, h, n, m);
        //noinspection SuspiciousNameCombination
        topBottom(path, h, n, m - h);
        leftLeft(path, h, n - h, m);
    }

    /**
     * Even row, even last column: bottom notch, top tab, left notch.
     */
    public void puzzleRightMiddleEvenPositionOddSize(float h, Path path, boolean puzzle) { // 0
        float n, m;
        if (puzzle) {
            n = 0.666f * h;
            m = 0.333f * h;
        } else {
            n = m = 0;
        }
        bottomTop(path, h, n, m);
        rightLine(path, h, n, m);
        //noinspection SuspiciousNameCombination
        topTop(path, h, n, m - h);
        leftRight(path, h, n - h, m);
    }

    /**
     * Odd row, even last column: bottom notch, top tab, left tab.
     */
    public void puzzleRightMiddleOddPositionOddSize(float h, Path path, boolean puzzle) { // .
        float n, m;
        if (puzzle) {
            n = 0.666f * h;
            m = 0.333f * h;
        } else {
            n = m = 0;
        }
        bottomTop(path, h, n, m);
        rightLine(path, h, n, m);
        //noinspection SuspiciousNameCombination
        topTop(path, h, n, m - h);
        leftLeft(path, h, n - h, m);
    }
    //-------------------------------------------------------------------------------------------- RIGHT
    // check puzzleSize END

    //-------------------------------------------------------------------------------------------- MIDDLE
    // check puzzleSize START

    /**
     * change from 0 to 0.
     */
    public void puzzleMiddleEvenLineFirst(float h, Path path, boolean puzzle) {
        // Interior, even row and odd column: bottom tab, right tab, top notch, left notch. One
        // offset n serves both axes, since interior cells start 0.333h into their crop on each
        // axis.
        float n;
        if (puzzle) {
            n = 0.333f * h;
        } else {
            n = 0;
        }
        bottomBottom(path, h, n, n);
        rightRight(path, h, n, n);
        //noinspection SuspiciousNameCombination
        topBottom(path, h, n, n - h);
        leftRight(path, h, n - h, n);
    }

    /**
     * change from 0.0
     */
    public void puzzleMiddleEvenLineSecond(float h, Path path, boolean puzzle) {
        // Even row, even column: bottom notch, right tab, top tab, left notch.
        float n;
        if (puzzle) {
            n = 0.333f * h;
        } else {
            n = 0;
        }
        bottomTop(path, h, n, n);
        rightRight(path, h, n, n);
        //noinspection SuspiciousNameCombination
        topTop(path, h, n, n - h);
        leftRight(path, h, n - h, n);
    }

    /**
     * change from . to .
     */
    public void puzzleMiddleOddLineFirst(float h, Path path, boolean puzzle) {
        // Odd row, odd column: bottom tab, right notch, top notch, left tab.
        float n;
        if (puzzle) {
            n = 0.333f * h;
        } else {
            n = 0;
        }
        bottomBottom(path, h, n, n);
        rightLeft(path, h, n, n);
        //noinspection SuspiciousNameCombination
        topBottom(path, h, n, n - h);
        leftLeft(path, h, n - h, n);
    }

    /**
     * change from .0
     */
    public void puzzleMiddleOddLineSecond(float h, Path path, boolean puzzle) {
        // Odd row, even column: bottom notch, right notch, top tab, left tab.
        float n;
        if (puzzle) {
            n = 0.333f * h;
        } else {
            n = 0;
        }
        bottomTop(path, h, n, n);
        rightLeft(path, h, n, n);
        //noinspection SuspiciousNameCombination
        topTop(path, h, n, n - h);
        leftLeft(path, h, n - h, n);
    }
    //-------------------------------------------------------------------------------------------- MIDDLE
    // check puzzleSize END

    private void leftLine(Path path, float h, float sX, float sY) {
        // Straight left side, from the top-left corner down to (sX, h + sY), the point where the
        // bottom helpers started the contour.
        path.lineTo(edgeInset * h + sX - edgeInset * h, h + sY);
    }

    private void rightLine(Path path, float h, float sX, float sY) {
        // Straight right side, up to the top-right corner (h + sX, sY); it continues from the
        // bottom-right point left by a bottom helper.
        path.lineTo(edgeOuter * h + sX - edgeInset * h, 0 + sY);
    }

    private void topLine(Path path, float h, float sX, float sY) {
        // Straight top side to the top-left corner. Here the y is sY itself, unlike topTop and
        // topBottom, which callers give m - h.
        path.lineTo(edgeInset * h + sX - edgeInset * h, sY);
    }

    private void bottomLine(Path path, float h, float sX, float sY) {
        // Starts the contour with moveTo at the bottom-left corner, so it must be the first side
        // drawn, then draws a flat bottom to the bottom-right corner.
        path.moveTo(edgeInset * h + sX - edgeInset * h, h + sY);
        path.lineTo(edgeOuter * h + sX - edgeInset * h, h + sY);
    }

    private void bottomTop(Path path, float h, float sX, float sY) {
        // Bottom side with a notch: starts the contour at the bottom-left, curves to the neck at
        // 0.4h, loops into the cell and returns at 0.6h, then ends at the bottom-right. A cubic
        // whose two inner controls are both 0.3h off the edge peaks 0.75 × 0.3h = 0.225h from it.
        // Controls at 0.1h and 0.9h make the knob wider than its 0.2h neck.
        path.moveTo(0 + sX, h + sY);
        // edge , h = 0 h
        path.cubicTo(F_0_1 * h + sX, F_1_1 * h + sY
                , F_0_5 * h + sX, F_1_1 * h + sY
                , F_0_4 * h + sX, h + sY); // edge h = 0

        // middle , h = 1/3 h
        path.cubicTo(F_0_1 * h + sX, F_0_7 * h + sY
                , F_0_9 * h + sX, F_0_7 * h + sY
                , F_0_6 * h + sX, h + sY); // middle h = 1/3
        path.cubicTo(F_0_5 * h + sX, F_1_1 * h + sY
                , F_0_9 * h + sX, F_1_1 * h + sY
                , h + sX, h + sY); // edge h = 0
    }

    private void bottomBottom(Path path, float h, float sX, float sY) {
        // Mirror of bottomTop across the bottom edge: controls at 1.3h hang the knob about 0.225h
        // below the cell into the crop margin, and the end segments dip 0.075h inside.
        path.moveTo(0 + sX, h + sY);
        // edge , h = 0 h
        path.cubicTo(F_0_1 * h + sX, F_0_9 * h + sY
                , F_0_5 * h + sX, F_0_9 * h + sY
                , F_0_4 * h + sX, h + sY); // edge h = 0

        // middle , h = 1/3 h
        path.cubicTo(F_0_1 * h + sX, F_1_3 * h + sY
                , F_0_9 * h + sX, F_1_3 * h + sY
                , F_0_6 * h + sX, h + sY); // middle h = 1/3

        path.cubicTo(F_0_5 * h + sX, F_0_9 * h + sY
                , F_0_9 * h + sX, F_0_9 * h + sY
                , h + sX, h + sY); // edge h = 0
    }

    /**
     * Right side with a tab, drawn bottom to top: it curves to the neck at 0.6h, swings out
     * through controls at 1.3h to about 0.225h beyond the edge, returns at 0.4h and ends at the
     * top-right corner. It has no moveTo, so the bottom helper must have left the pen at (h + sX,
     * h + sY).
     */
    private void rightRight(Path path, float h, float sX, float sY) {
        //right side
        // middle , h = 1/2 h
        path.cubicTo(F_0_9 * h + sX, F_0_9 * h + sY
                , F_0_9 * h + sX, F_0_5 * h + sY
                , h + sX, F_0_6 * h + sY);// middle h = 1/2 h

        // edge , h = 0 h
        path.cubicTo(F_1_3 * h + sX, F_0_9 * h + sY
                , F_1_3 * h + sX, F_0_1 * h + sY
                , h + sX, F_0_4 * h + sY); // edge h = 0

        path.cubicTo(F_0_9 * h + sX, F_0_5 * h + sY
                , F_0_9 * h + sX, F_0_1 * h + sY
                , h + sX, 0 + sY); // edge h = 0
    }

    /**
     * Right side with a notch: the rightRight path mirrored across the edge. Controls at 0.7h pull
     * the knob into the cell, and controls at 1.1h bulge the end segments slightly outward.
     */
    private void rightLeft(Path path, float h, float sX, float sY) {
        //right side
        // middle , h = 1/2 h
        path.cubicTo(F_1_1 * h + sX, F_0_9 * h + sY
                , F_1_1 * h + sX, F_0_5 * h + sY
                , h + sX, F_0_6 * h + sY);// middle h = 1/2 h

        // edge , h = 0 h
        path.cubicTo(F_0_7 * h + sX, F_0_9 * h + sY
                , F_0_7 * h + sX, F_0_1 * h + sY
                , h + sX, F_0_4 * h + sY); // edge h = 0

        path.cubicTo(F_1_1 * h + sX, F_0_5 * h + sY
                , F_1_1 * h + sX, F_0_1 * h + sY
                , h + sX, 0 + sY); // edge h = 0
    }

    /**
     * Top side with a tab, drawn right to left. Callers pass sY = m - h, so h + sY is the top edge
     * m, and the controls at 0.7h + sY sit 0.3h above it, pushing the knob out of the cell.
     */
    private void topTop(Path path, float h, float sX, float sY) {
        // edge , h = 0 h
        path.cubicTo(F_0_9 * h + sX, F_1_1 * h + sY
                , F_0_5 * h + sX, F_1_1 * h + sY
                , F_0_6 * h + sX, h + sY); // edge h = 0

        // middle , h = 1/3 h
        path.cubicTo(F_0_9 * h + sX, F_0_7 * h + sY
                , F_0_1 * h + sX, F_0_7 * h + sY
                , F_0_4 * h + sX, h + sY);// middle h = 1/3 h

        path.cubicTo(F_0_5 * h + sX, F_1_1 * h + sY
                , F_0_1 * h + sX, F_1_1 * h + sY
                , 0 + sX, h + sY); // edge h = 0

    }

    /**
     * Top side with a notch: controls at 1.3h + sY, 0.3h below the edge, pull the knob into the
     * cell, while the end segments bulge 0.075h above the edge.
     */
    private void topBottom(Path path, float h, float sX, float sY) {
        // edge , h = 0 h
        path.cubicTo(F_0_9 * h + sX, F_0_9 * h + sY
                , F_0_5 * h + sX, F_0_9 * h + sY
                , F_0_6 * h + sX, h + sY); // edge h = 0

        // middle , h = 1/3 h
        path.cubicTo(F_0_9 * h + sX, F_1_3 * h + sY
                , F_0_1 * h + sX, F_1_3 * h + sY
                , F_0_4 * h + sX, h + sY); // middle h = 1/3

        path.cubicTo(F_0_5 * h + sX, F_0_9 * h + sY
                , F_0_1 * h + sX, F_0_9 * h + sY
                , 0 + sX, h + sY); // edge h = 0
    }

    /**
     * Left side with a notch, drawn top to bottom. Callers pass sX = n - h, so the edge is at x =
     * n and the controls at 1.3h + sX lie 0.3h inside the cell. It ends at (n, m + h), where the
     * bottom helper began, so the outline closes.
     */
    private void leftRight(Path path, float h, float sX, float sY) {
        //  cutin left side puzzle
        // middle back web cutin edge
        path.cubicTo(F_0_9 * h + sX, F_0_1 * h + sY
                , F_0_9 * h + sX, F_0_5 * h + sY
                , h + sX, F_0_4 * h + sY);// middle h = 1/2 h

        // edge , h = 0 h
        path.cubicTo(F_1_3 * h + sX, F_0_1 * h + sY
                , F_1_3 * h + sX, F_0_9 * h + sY
                , h + sX, F_0_6 * h + sY);  // edge, h = 0

        path.cubicTo(F_0_9 * h + sX, F_0_5 * h + sY
                , F_0_9 * h + sX, F_0_9 * h + sY
                , h + sX, h + sY);
    }

    /**
     * Left side with a tab: controls at 0.7h + sX, 0.3h left of the edge, push the knob out into
     * the crop margin, and the end segments curve slightly into the cell.
     */
    private void leftLeft(Path path, float h, float sX, float sY) {
        //  cutin left side puzzle
        // back web cutin edge away
        path.cubicTo(F_1_1 * h + sX, F_0_1 * h + sY
                , F_1_1 * h + sX, F_0_5 * h + sY
                , h + sX, F_0_4 * h + sY);// h = 1/2 h

        // edge , h = 0 h
        path.cubicTo(F_0_7 * h + sX, F_0_1 * h + sY
                , F_0_7 * h + sX, F_0_9 * h + sY
                , h + sX, F_0_6 * h + sY);

        path.cubicTo(F_1_1 * h + sX, F_0_5 * h + sY
                , F_1_1 * h + sX, F_0_9 * h + sY
                , h + sX, h + sY);
    }
}
