/*
 * Interface declaring no methods, so implementing it adds no behavior.
 */
package provider;

public interface ProviderFactory
{
}
