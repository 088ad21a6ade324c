/*
 * Relays each ActionEvent to WebCappFrame.andOrButton_actionPerformed on the frame given to its
 * constructor.
 */
package welnetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Listeners

class WebCappFrame_andOrButton_actionAdapter implements ActionListener {
    private WebCappFrame adaptee;

    WebCappFrame_andOrButton_actionAdapter(WebCappFrame adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.andOrButton_actionPerformed(e);
    }

}
