/*
 * Relays each ActionEvent to WebCappFrame.ncCodeButton_actionPerformed on the frame given to its
 * constructor.
 */
package welnetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebCappFrame_ncCodeButton_actionAdapter implements ActionListener {
    private WebCappFrame adaptee;

    WebCappFrame_ncCodeButton_actionAdapter(WebCappFrame adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.ncCodeButton_actionPerformed(e);
    }

}
