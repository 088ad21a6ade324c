/*
 * Relays each ActionEvent to WebCappFrame.dooButton_actionPerformed on the frame given to its
 * constructor.
 */
package welnetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebCappFrame_dooButton_actionAdapter implements ActionListener {
    private WebCappFrame adaptee;

    WebCappFrame_dooButton_actionAdapter(WebCappFrame adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.dooButton_actionPerformed(e);
    }

}
