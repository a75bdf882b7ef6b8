/*
 * Runnable that rebuilds a MaxTempView's label and requests a redraw, doing nothing once the view
 * is detached.
 */
package app.widgets;

public final class MaxTempRefresher implements Runnable{
    public final MaxTempView view;

    public MaxTempRefresher(MaxTempView view){
        this.view = view;
    }

    @Override
    public final void run(){
        if (! this.view.attached){
            return;
        }
        this.view.updateLabel();
        this.view.invalidate();
    }
}
