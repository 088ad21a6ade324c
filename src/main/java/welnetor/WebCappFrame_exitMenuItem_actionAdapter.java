package welnetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Listeners

class WebCappFrame_exitMenuItem_actionAdapter implements ActionListener {
    private WebCappFrame adaptee;

    WebCappFrame_exitMenuItem_actionAdapter(WebCappFrame adaptee) {
      this.adaptee = adaptee;
    }
    /**
     * Forwards clicks on the Exit menu item to WebCappFrame.exitMenuItem_actionPerformed.
     */
    public void actionPerformed(ActionEvent e) {
      adaptee.exitMenuItem_actionPerformed(e);
    }

}
