import com.evlero.lifang.QuerySign;

public class Sign {

    // Usage: Sign <queryPath> <username> <secret> <query>
    public static void main(String[] args) throws Exception {
        System.out.println(QuerySign.signQuery(args[0], args[1], args[2], args[3]));
    }
}
