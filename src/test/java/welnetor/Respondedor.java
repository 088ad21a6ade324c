package welnetor;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Answers, from another thread, the modal dialogs a job opens: each message dialog is closed and
 * its text kept in mensagens; a FileDialog is given arquivo in diretorio.
 */
class Respondedor extends Thread
{
	Vector mensagens = new Vector();
	String diretorio;
	String arquivo;
	volatile boolean parar = false;
	private Window vista;
	private long desde;
	private Thread dono = Thread.currentThread();

	Respondedor()
	{
		setDaemon(true);
		start();
	}

	public void run()
	{
		while (!parar)
		{
			Window[] janelas = Window.getWindows();
			for (int i=0; i<janelas.length; i++)
			{
				final Window w = janelas[i];
				if (!w.isShowing() || !(w instanceof FileDialog || procuraPainel(w) != null)) continue;
				// A modal dialog is answered only once its loop waits: it has been up a while, the test's
				// thread waits on it, and the answer runs on the event thread. Hidden sooner, it never returns.
				if (!w.equals(vista))
				{
					vista = w;
					desde = System.currentTimeMillis();
					continue;
				}
				if (System.currentTimeMillis()-desde < (w instanceof FileDialog ? 1000 : 200)
						|| dono.getState() != Thread.State.WAITING) continue;
				vista = null;
				EventQueue.invokeLater(new Runnable()
				{
					public void run()
					{
						responder(w);
					}
				});
			}
			try
			{
				Thread.sleep(20);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	private void responder(Window w)
	{
		if (!w.isShowing()) return;
		if (w instanceof FileDialog)
		{
			FileDialog fd = (FileDialog)w;
			fd.setDirectory(diretorio);
			fd.setFile(arquivo);
		}
		else
		{
			mensagens.add(String.valueOf(procuraPainel(w).getMessage()));
		}
		w.setVisible(false);
	}

	/**
	 * The texts answered so far, one per line.
	 */
	String todas()
	{
		String s = "";
		for (int i=0; i<mensagens.size(); i++)
		{
			s += mensagens.elementAt(i)+"\n";
		}
		return s;
	}

	private static JOptionPane procuraPainel(Component c)
	{
		if (c instanceof JOptionPane) return (JOptionPane)c;
		if (c instanceof Container)
		{
			Component[] filhos = ((Container)c).getComponents();
			for (int i=0; i<filhos.length; i++)
			{
				JOptionPane p = procuraPainel(filhos[i]);
				if (p != null) return p;
			}
		}
		return null;
	}
}
