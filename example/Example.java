/*
 * Runs one translation from the command line: Example name target [source] text, where name is
 * microsoft, baidu, lingo, sogou or transmart.
 */
import app.syvador.translator.BaiduTranslator;
import app.syvador.translator.BaseTranslator;
import app.syvador.translator.LingoTranslator;
import app.syvador.translator.MicrosoftTranslator;
import app.syvador.translator.Result;
import app.syvador.translator.SogouTranslator;
import app.syvador.translator.TranSmartTranslator;

public class Example {

    public static void main(String[] args) {
        // A wrong argument count prints the usage line and exits with status 2, so the code below
        // only runs with three or four arguments.
        if (args.length < 3 || args.length > 4) {
            usage();
        }
        BaseTranslator translator;
        switch (args[0]) {
            case "microsoft": translator = MicrosoftTranslator.getInstance(); break;
            case "baidu": translator = BaiduTranslator.getInstance(); break;
            case "lingo": translator = LingoTranslator.getInstance(); break;
            case "sogou": translator = SogouTranslator.getInstance(); break;
            case "transmart": translator = TranSmartTranslator.getInstance(); break;
            // usage() ends the JVM, but the compiler cannot tell that; the return keeps translator
            // definitely assigned on every path that reaches the lines below.
            default: usage(); return;
        }
        String target = args[1];
        // The text is always the last argument and the source only appears with four; for example
        // "sogou en de Hallo" gives target en, source de, text Hallo, while three arguments pass
        // null as the source.
        String source = args.length == 4 ? args[2] : null;
        String text = args[args.length - 1];
        // Support for the target is only printed; the translation is attempted even when this
        // prints false.
        System.out.println("Target supported: " + translator.supportLanguage(target));
        Result result = translator.translate(text, source, target);
        System.out.println("Translation: " + result.translation);
        System.out.println("Detected source: " + result.sourceLanguage);
    }

    private static void usage() {
        System.err.println("usage: Example microsoft|baidu|lingo|sogou|transmart target [source] text");
        System.exit(2);
    }
}
