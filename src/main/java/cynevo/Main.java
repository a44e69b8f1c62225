package cynevo;

import javafx.application.Application;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.canvas.Canvas;
import javafx.stage.Stage;

/**
 * Main starts the program: it draws a Sierpiński triangle
 * on a canvas in a window.
 *
 */
public class Main extends Application {
    /**
     * Draws the triangle to the level given as the first argument,
     * 5 by default, and shows the window.
     *
     * @param stage The window
     */
    @Override
    public void start(Stage stage) {
        int level = 5;
        if(!getParameters().getRaw().isEmpty()) {
            // Only the first argument is read; a non-numeric one makes parseInt throw.
            level = Integer.parseInt(getParameters().getRaw().get(0));
        }
        Canvas canvas = new Canvas(600,600);
        // Centre (300,220) and radius 300 put the vertices at (300,520) and (300±259.8,70), so the
        // whole triangle fits inside the 600 by 600 canvas.
        Triangle triangle = new Triangle(300,220,300);
        triangle.subdivide(canvas.getGraphicsContext2D(),level);
        stage.setScene(new Scene(new Group(canvas)));
        stage.setTitle("Sierpiński triangle");
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
