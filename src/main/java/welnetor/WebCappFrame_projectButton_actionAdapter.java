/*
 * Relays each ActionEvent to WebCappFrame.projectButton_actionPerformed on the frame given to its
 * constructor.
 */
package welnetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebCappFrame_projectButton_actionAdapter implements ActionListener {
    private WebCappFrame adaptee;

    WebCappFrame_projectButton_actionAdapter(WebCappFrame adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.projectButton_actionPerformed(e);
    }

}
