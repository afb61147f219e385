import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

/**	The TextLabel draws one or more lines of text on the panel.
	Unless a font is set, the font is shrunk until every line
	fits the panel width. <br>
*/

public class TextLabel extends BasePanel
{
	String[] lines;
	Font currentFont;
	Font overrideFont = null;
	/*** Horizontal alignment: 0 left, 2 center, 1 right,
		any other value is the x position. ***/
	protected int horizontalAlign = 0;
	/*** Vertical alignment: 0 top, 2 center, 1 bottom,
		any other value is the baseline y position. ***/
	protected int verticalAlign = 0;
	protected Color textColor;
	protected Color backgroundColor = Color.white;
	int margin = 0;
	/*** FitMode 20 draws the lines horizontally, shrunk to fit
		the width; any other value draws the first line
		vertically, one character per row. ***/
	protected int fitMode = 20;
	private boolean bordered = false; //whether to draw label border

	public TextLabel(String s, int width)
	{
		super(width, 30);
		lines = new String[1];
		lines[0] = s;
		horizontalAlign = 0;
		verticalAlign = 0;
		textColor = Color.black;
		backgroundColor = Color.white;
		fitMode = 20;
	}

	public TextLabel(String s, int width, int height, int hal)
	{
		super(width, height);
		lines = new String[1];
		lines[0] = s;
		horizontalAlign = hal;
		verticalAlign = 0;
		textColor = Color.black;
		backgroundColor = Color.white;
		fitMode = 20;
	}

	public TextLabel(String s, int width, int height, int hal, int val)
	{
		super(width, height);
		lines = new String[1];
		lines[0] = s;
		horizontalAlign = hal;
		verticalAlign = val;
		textColor = Color.black;
		backgroundColor = Color.white;
		fitMode = 20;
	}

	public void setText(String s)
	{
		setLine(0, s, true);
	}

	public String getText()
	{
		return(lines[0]);
	}

	public void setTextColor(Color n)
	{
		textColor = n;
	}

	public void setTextFont(Font f)
	{
		overrideFont = f;
	}

	public void setLine(int lineIndex, String s, boolean redraw)
	{
		lines[lineIndex] = s;
		if (redraw) drawText();
	}

	public void drawText()
	{
		if (bufferGraphics == null) return;
		if (backgroundColor == null)
			backgroundColor = Color.white;
		bufferGraphics.setColor(backgroundColor);
		bufferGraphics.fillRect(0, 0,
			getSize().width, getSize().height);
		if (bordered)
			{ bufferGraphics.setColor(Color.red);
			bufferGraphics.drawRect(1, 1,
				getSize().width - 4, getSize().height - 4);
			}
		FontMetrics fm = prepareFont();
		bufferGraphics.setColor(textColor);
		if (fitMode == 20)
		{
			int leftX; int baseY;
			if (verticalAlign == 2)
				baseY = (getSize().height + fm.getHeight()) / 2;
			else if (verticalAlign == 1)
				baseY = getSize().height - 2;
			else if (verticalAlign == 0)
				baseY = fm.getHeight() + 2;
			else baseY = verticalAlign;
			for (int i = 0; i < lines.length; i++)
			{
				if (horizontalAlign == 0)
					leftX = 1;
				else if (horizontalAlign == 2)
					leftX = (getSize().width -
						fm.stringWidth(lines[i])) / 2;
				else if (horizontalAlign == 1)
					leftX = getSize().width - fm.stringWidth(lines[i]);
				else leftX = horizontalAlign;
				bufferGraphics.drawString(lines[i], leftX, baseY);
				baseY += fm.getHeight() + 0;
			}
			repaint();
			return;
		}
		// Vertical text: one character of the first line per row.
		String sc = lines[0];
		int charVert = (int) Math.floor((double) getSize().height/sc.length());
		for (int i = 0; i < sc.length(); i++)
		{
			String c = "" + sc.charAt(i);
			bufferGraphics.drawString(c,
				(getSize().width - fm.stringWidth(c)) / 2,
					(charVert + fm.getHeight())/2 + i * charVert);
		}
		repaint();
	}

	protected FontMetrics prepareFont()
	{
		currentFont = getFont();
		if (overrideFont != null)
			currentFont = overrideFont;
		bufferGraphics.setFont(currentFont);
		FontMetrics fm = bufferGraphics.getFontMetrics();
		if ((overrideFont == null)
			&& (fitMode == 20))
		{
			// shrink the font until every line fits the width
			for (int i = 0; i < lines.length; i++)
				while (fm.stringWidth("" + lines[i])
					> getSize().width - 2)
				{
					Font origFont = bufferGraphics.getFont();
					Font smallFont = new Font(
						origFont.getName(), origFont.getStyle(),
					origFont.getSize() - 1);
					bufferGraphics.setFont(smallFont);
					fm = bufferGraphics.getFontMetrics();
					currentFont = smallFont;
				}
		}
		return(fm);
	}
}
