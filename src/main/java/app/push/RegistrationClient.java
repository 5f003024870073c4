package app.push;

/** Owner of the registration requests whose responses FunctionWrapper reads. */
public class RegistrationClient {
}
