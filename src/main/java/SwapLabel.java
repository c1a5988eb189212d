/**
 * Alternates between two strings: each tick swaps text and text2 along with their lengths, shows
 * the whole new string through visibleChars, and then runs FadingText.tick. prepare must run first
 * so that textLength holds the length of text2.
 */
public final class SwapLabel extends FadingText 
{        
    private String text2;
    
    private int textLength;

    public SwapLabel(Activatable target, String firstText, String secondText) 
    {
        super(target, firstText);

        this.text2 = secondText;
    }
     
    public final void prepare()
    {
        textLength = text2.length();
        
        super.prepare();
    }
    
    public final void tick()
    {
        int tempLength = text.length();
        
        String tempText = text;
    	
        text = text2;
        
        visibleChars = textLength;
    	
        text2 = tempText;
        
        textLength = tempLength;
        
        super.tick();
    }
}
