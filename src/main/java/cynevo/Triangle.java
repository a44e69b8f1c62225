package cynevo;

import javafx.geometry.Point2D;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

/**
 * Triangle is a class representing a Sierpiński triangle,
 * a type of fractal pattern.
 *
 */
public class Triangle {
    private final Point2D northVertex;
    private final Point2D southwestVertex;
    private final Point2D southeastVertex;
    /**
     * Construct Triangle object by specifying the coordinates
     * of the vertices.
     *
     * @param n North vertex
     * @param sw Southwest vertex
     * @param se Southeast vertex
     */
    public Triangle(Point2D n, Point2D sw, Point2D se) {
        this.northVertex = n;
        this.southwestVertex = sw;
        this.southeastVertex = se;
    }

    /**
     * Construct Triangle object by center coordinates and radius.
     */
    public Triangle(double x, double y, double radius) {
        // The three vertices sit 120 degrees apart on a circle of the given radius, so the
        // triangle is equilateral with side radius times √3. For center (0,0) and radius 10:
        // southeast (8.66, -5), north (0, 10), southwest (-8.66, -5).
        double radians = Math.toRadians(330);
        double coordinateX = x + radius * Math.cos(radians);
        double coordinateY = y + radius * Math.sin(radians);
        this.southeastVertex = new Point2D(coordinateX,coordinateY);

        radians = Math.toRadians(90);
        coordinateX = x + radius * Math.cos(radians);
        coordinateY = y + radius * Math.sin(radians);
        this.northVertex = new Point2D(coordinateX,coordinateY);

        radians = Math.toRadians(210);
        coordinateX = x + radius * Math.cos(radians);
        coordinateY = y + radius * Math.sin(radians);
        this.southwestVertex = new Point2D(coordinateX,coordinateY);
    }

    /**
     * Draws this Sierpinski triangle object.
     *
     * @param gc Reference to the GraphicsContext object
     */
    public void draw(GraphicsContext gc) {
        // Index i in x and y must belong to the same vertex. strokePolygon closes the outline from
        // the third point back to the first.
        double[] x = new double[3];
        double[] y = new double[3];
        x[0] = this.northVertex.getX();
        x[1] = this.southwestVertex.getX();
        x[2] = this.southeastVertex.getX();
        y[0] = this.northVertex.getY();
        y[1] = this.southwestVertex.getY();
        y[2] = this.southeastVertex.getY();
        // The stroke colour stays set on gc after this call.
        gc.setStroke(Color.BLACK);
        gc.strokePolygon(x,y,3);
    }

    /**
     * Returns the triangle on the southeast vertex
     * that shares common vertices with original triangle.
     * @return Triangle
     */
    public Triangle southeastTriangle() {
        // Keeps the southeast vertex and halves the two edges that meet it, so the new triangle
        // has half the side length.
        Point2D northPoint = midpoint(this.southeastVertex,this.northVertex);
        Point2D southwestPoint = midpoint(this.southeastVertex,this.southwestVertex);
        Point2D southeastPoint = this.southeastVertex;
        return new Triangle(northPoint,southwestPoint,southeastPoint);
    }

    /**
     * Returns the triangle on the southwest vertex
     * that shares common vertices with original triangle.
     * @return Triangle
     */
    public Triangle southwestTriangle() {
        Point2D northPoint = midpoint(this.southwestVertex,this.northVertex);
        Point2D southwestPoint = this.southwestVertex;
        Point2D southeastPoint = midpoint(this.southwestVertex,this.southeastVertex);
        return new Triangle(northPoint,southwestPoint,southeastPoint);
    }

    /**
     * Returns the triangle on the north vertex
     * that shares common vertices with original triangle.
     * @return Triangle
     */
    public Triangle northTriangle() {
        Point2D northPoint = this.northVertex;
        Point2D southwestPoint = midpoint(this.northVertex,this.southwestVertex);
        Point2D southeastPoint = midpoint(this.northVertex,this.southeastVertex);
        return new Triangle(northPoint,southwestPoint,southeastPoint);
    }

    /**
     * Recursively creates and draws new triangles from the original triangle.
     * @param gc Reference to the GraphicsContext object
     * @param subLevel Number of subdivision levels remaining
     */
    public void subdivide(GraphicsContext gc,int subLevel) {
        // Zero or negative levels draw only this triangle. Each level above multiplies the count
        // by three, so level 4 draws 81 triangles. The middle triangle between the three midpoints
        // is never drawn, which leaves the fractal's gaps.
        if(subLevel<1) {
            this.draw(gc);
        } else {
            this.northTriangle().subdivide(gc,subLevel-1);
            this.southwestTriangle().subdivide(gc,subLevel-1);
            this.southeastTriangle().subdivide(gc,subLevel-1);
        }
    }

    /**
     * Returns the midpoint between two points.
     *
     * @param first First point
     * @param second Second point
     * @return Coordinates of the midpoint
     */
    public Point2D midpoint(Point2D first, Point2D second) {
        // Uses no instance state.
        double coordinateX = (first.getX() + second.getX())/2;
        double coordinateY = (first.getY() + second.getY())/2;
        return new Point2D(coordinateX,coordinateY);
    }
}
