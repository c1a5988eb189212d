/**
 * Something that can be stepped in a direction when allowed.
 */
public interface Adjustable 
{        
    boolean isReady();
    
    /**
     * Callers check isReady first; the sign and range of dir are left to implementers.
     */
    void adjust(int dir);
}
