/*
 * Relays each ActionEvent to WebCappFrame.dogButton_actionPerformed on the frame given to its
 * constructor.
 */
package welnetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebCappFrame_dogButton_actionAdapter implements ActionListener {
    private WebCappFrame adaptee;

    WebCappFrame_dogButton_actionAdapter(WebCappFrame adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.dogButton_actionPerformed(e);
    }

}
