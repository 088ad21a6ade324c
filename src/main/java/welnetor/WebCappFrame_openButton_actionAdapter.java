/*
 * Relays each ActionEvent to WebCappFrame.openButton_actionPerformed on the frame given to its
 * constructor.
 */
package welnetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebCappFrame_openButton_actionAdapter implements ActionListener {
    private WebCappFrame adaptee;

    WebCappFrame_openButton_actionAdapter(WebCappFrame adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.openButton_actionPerformed(e);
    }

}
