/*
 * Tests Triangle by drawing it on an off-screen JavaFX canvas and reading pixel brightness at
 * chosen points. The toolkit starts once before all tests. Each drawing runs on the FX application
 * thread, and the test thread waits for the snapshot. A triangle counts as outlined when its edge
 * midpoints are dark and its centroid is light.
 */
package cynevo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.Image;
import javafx.scene.image.PixelReader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TriangleTest {
    static final Point2D SE = new Point2D(110,10);
    static final Point2D N = new Point2D(60,110);
    static final Point2D SW = new Point2D(10,10);
    static final Triangle TRIANGLE = new Triangle(N,SW,SE);

    @BeforeAll
    static void startToolkit() {
        Platform.startup(() -> {});
    }

    static Image draw(Consumer<GraphicsContext> drawing) throws Exception {
        CompletableFuture<Image> image = new CompletableFuture<>();
        // Canvas work and snapshots run on the FX thread, and get() blocks the test until
        // complete() hands over the image.
        Platform.runLater(() -> {
            Canvas canvas = new Canvas(120,120);
            drawing.accept(canvas.getGraphicsContext2D());
            image.complete(canvas.snapshot(null,null));
        });
        return image.get();
    }

    /** Brightness of the darkest pixel around p: 1 is white. */
    static double darkest(Image image, Point2D p) {
        PixelReader pixels = image.getPixelReader();
        double min = 1;
        // The 3×3 neighbourhood around p lets a stroke that is one pixel off still register.
        for(int i = -1; i <= 1; i++) {
            for(int j = -1; j <= 1; j++) {
                min = Math.min(min,pixels.getColor((int)p.getX() + i,(int)p.getY() + j).getBrightness());
            }
        }
        return min;
    }

    static void assertStroked(Image image, Point2D p) {
        // Points between 0.6 and 0.95 pass neither check.
        assertTrue(darkest(image,p) < 0.6, "not stroked at " + p);
    }

    static void assertEmpty(Image image, Point2D p) {
        assertTrue(darkest(image,p) > 0.95, "not empty at " + p);
    }

    /** Edges of the triangle a, b, c stroked, its inside empty. */
    static void assertOutline(Image image, Point2D a, Point2D b, Point2D c) {
        assertStroked(image,a.midpoint(b));
        assertStroked(image,b.midpoint(c));
        assertStroked(image,c.midpoint(a));
        // The centroid is the sum of a, b and c times 1/3.
        assertEmpty(image,a.add(b).add(c).multiply(1.0 / 3));
    }

    @Test
    void drawsOutlineOfItsVertices() throws Exception {
        assertOutline(draw(TRIANGLE::draw),N,SW,SE);
    }

    @Test
    void centreAndRadiusPutVerticesAt90And210And330Degrees() throws Exception {
        Image image = draw(new Triangle(60,60,50)::draw);
        // Centre (60,60) and radius 50 give (60,110) at 90°, about (16.7,35) at 210° and about
        // (103.3,35) at 330°.
        assertOutline(image,new Point2D(60,110),
                new Point2D(60 - 50 * Math.cos(Math.PI / 6),35),
                new Point2D(60 + 50 * Math.cos(Math.PI / 6),35));
    }

    @Test
    void cornerTrianglesKeepTheirVertexAndTheMidpointsBesideIt() throws Exception {
        assertEquals(new Point2D(35,60),TRIANGLE.midpoint(N,SW));
        Triangle[] corners = {TRIANGLE.northTriangle(),
            TRIANGLE.southwestTriangle(), TRIANGLE.southeastTriangle()};
        Point2D[] vertices = {N,SW,SE};
        for(int i = 0; i < 3; i++) {
            Point2D vertex = vertices[i];
            // Corner i keeps vertices[i] and the midpoints toward p and q, so the midpoint of p
            // and q, on the opposite edge, must stay blank.
            Point2D p = vertices[(i + 1) % 3];
            Point2D q = vertices[(i + 2) % 3];
            Image image = draw(corners[i]::draw);
            assertOutline(image,vertex,vertex.midpoint(p),vertex.midpoint(q));
            assertEmpty(image,p.midpoint(q));
        }
    }

    @Test
    void subdivideDrawsOneLevelOfMidpointLinesPerLevel() throws Exception {
        Image outline = draw(gc -> TRIANGLE.subdivide(gc,0));
        assertOutline(outline,N,SW,SE);
        Image level1 = draw(gc -> TRIANGLE.subdivide(gc,1));
        // Level 1 joins the edge midpoints (35,60), (85,60) and (60,10), and these points are the
        // midpoints of those three lines.
        for(Point2D p : new Point2D[] {new Point2D(60,60),
                new Point2D(47.5,35), new Point2D(72.5,35)}) {
            assertEmpty(outline,p);
            assertStroked(level1,p);
        }
        // (35,35) is on the middle line of the southwest corner, which is drawn only at level 2.
        assertEmpty(level1,new Point2D(35,35));
        Image level2 = draw(gc -> TRIANGLE.subdivide(gc,2));
        assertStroked(level2,new Point2D(35,35));
        // (60,43) lies near the centroid of the central triangle, which is never subdivided.
        assertEmpty(level2,new Point2D(60,43));
    }
}
