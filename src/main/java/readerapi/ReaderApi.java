/*
 * Exposes ReaderBase under the name ReaderApi, adding no members.
 */
package readerapi;

public interface ReaderApi extends ReaderBase{

}
