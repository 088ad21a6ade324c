package welnetor;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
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
				Window w = janelas[i];
				if (!w.isShowing()) continue;
				if (w instanceof FileDialog)
				{
					// Its native dialog must be up before it can be answered.
					if (!w.equals(vista))
					{
						vista = w;
						desde = System.currentTimeMillis();
						continue;
					}
					if (System.currentTimeMillis()-desde < 1000) continue;
					vista = null;
					FileDialog fd = (FileDialog)w;
					fd.setDirectory(diretorio);
					fd.setFile(arquivo);
					fd.setVisible(false);
				}
				else if (w instanceof JDialog)
				{
					JOptionPane painel = procuraPainel(w);
					if (painel != null)
					{
						mensagens.add(String.valueOf(painel.getMessage()));
						w.setVisible(false);
					}
				}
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
