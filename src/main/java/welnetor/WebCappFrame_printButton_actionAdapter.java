/*
 * Relays each ActionEvent to WebCappFrame.printButton_actionPerformed on the frame given to its
 * constructor.
 */
package welnetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebCappFrame_printButton_actionAdapter implements ActionListener {
    private WebCappFrame adaptee;

    WebCappFrame_printButton_actionAdapter(WebCappFrame adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.printButton_actionPerformed(e);
    }

}
