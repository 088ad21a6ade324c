/*
 * Relays each ActionEvent to WebCappFrame.dosButton_actionPerformed on the frame given to its
 * constructor.
 */
package welnetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebCappFrame_dosButton_actionAdapter implements ActionListener {
    private WebCappFrame adaptee;

    WebCappFrame_dosButton_actionAdapter(WebCappFrame adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.dosButton_actionPerformed(e);
    }

}
