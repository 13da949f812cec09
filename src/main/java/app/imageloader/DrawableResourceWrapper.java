/*
 * Adapts a c_2 drawable, held in the inherited field o, to the r_2 resource interface by
 * forwarding each callback to that drawable, and reports c_2 as the resource class.
 */
package app.imageloader;

import G0.c_2;

import v0.r_2;

public class DrawableResourceWrapper extends E0.b_2 implements r_2 {
    public DrawableResourceWrapper(c_2 drawable) {
        super(drawable);
    }

    @Override
    public void a() {
        ((c_2) o).e().prepareToDraw();
    }

    @Override
    public void b() {
        ((c_2) o).stop();
        ((c_2) o).k();
    }

    @Override
    public int c() {
        return ((c_2) o).i();
    }

    @Override
    public Class d() {
        return c_2.class;
    }
}
