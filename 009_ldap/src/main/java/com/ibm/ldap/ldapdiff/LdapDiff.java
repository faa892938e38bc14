package com.ibm.ldap.ldapdiff;

import com.ibm.ldap.debug.MsgConsole;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.ldap.LdapContext;

public class LdapDiff {

	// The next variables are used to process command line options
	String place = "";
	String oli;
	/**
	 * Each letter is an option, and a letter followed by ':' takes an argument. The argument is
	 * given either attached ("-shhost") or as the next token ("-sh host"). These letters need the
	 * 's' prefix for server A or the 'c' prefix for server B.
	 */
	String options = "Z?D:h:p:w:K:P:N:T:t:Y:M:";
	// the x option tells the tool not to check the consumer
	String optionsOther = "xZOFSja?b:L:C:";
	String inputString[];
	int inputLength;
	MessageLog ml = new MessageLog();
	String optarg;
	char optopt;
	// end of variables used to process command line options
	
	// indicate which server's command line options are being
	// parsed [-s server1 options] [-c server2 options]
	int whichServer;
	
	// used to tell the parseString to parse the
	// command line right from the beginning
	int optind = 0;
	
	int ldapversion = 0;
	String arg1;
	int scope = 0;
	int ldifFile = 0;
	String ldifFileName = null;
	String schemaLdifFileName = null;
	String base = null;
		
	// default verbose - use this for debug purposes only
	// verbose should be set to 0
	int verbose = 0;
	
	boolean displayDNsOnly = false;
	int fix = 0;
	
	int adminControl = 0;
	int replControl = 1;
	
	// the default is suppress the count
	int finalCount = -1;
	int compareSchema = 0;
	
	String filterPattern = "objectclass=*";
	int debugLevel = 0;
	
	int referrals = 0;
	int attrsonly = 0;
	int deref = 0;
	int timelimit = 0;
	int sizelimit = 0;
	int hoplimit = 10;
	String charset = null;
	String attrs = null;
	String sep = "=";
	
	// the connection objects
	ConnectToServer serverA = null;
	ConnectToServer serverB = null;
	
	LdapContext dcServerA;
	LdapContext dcServerB;
	
	// the minimum directory server version both servers
	// must have for the tool to run
	String LEVEL = "5.1";
	
	String hostA = null;
	int portA = 389;
	String binddnA = "";
	String passwdA = "";
	
	int sslA = 0;
	String keyStoreA = null;
	String keyStorePwdA = null;
	String keyStoreTypeA = null;
	String trustStoreA = null;
	String trustStorePwdA = null;
	String trustStoreTypeA = null;
	
	// default mechanism is none
	String mechA = "none";
	
	String attributeA;
	String dnA; // default value is null
	int msgid;
	int port1 = 0;
	
	String hostB = null;
	int portB = 389;
	String binddnB = "";
	String passwdB = "";
	int sslB = 0;
	String keyStoreB = null;
	String keyStorePwdB = null;
	String keyStoreTypeB = null;
	String trustStoreB = null;
	String trustStorePwdB = null;
	String trustStoreTypeB = null;
	
	// default mechanism is none
	String mechB = "none";
	
	String attributeB;
	String dnB; // default value is null
	int msgidB;
	int port2 = 0;

	// if filter acl support present on supplier and consumer
	// then bothSupportFilterAcl will be set to 1
	int filterAclSupportServerA = 0;
	int filterAclSupportServerB = 0;
	int bothSupportFilterAcl = 0;
	
	// host:port of each server, used to detect that both
	// options point to the same server
	private String serverAURL = null;
	private String serverBURL = null;
	
	// set to true by the x command line option
	boolean doNotCheckConsumer=false;
	
	/*
	 * This method checks whether the given server supports filter acl by
	 * reading the ibm-supportedACIMechanisms attribute of the root DSE.
	 * This method must be called after the server connection is made.
	 * @return int   0 if filter acl is not supported by the server.
	 * @return int   1 if filter acl is supported by the server.
	 */
	public int isFilterAclSupported(LdapContext ldc_serverX) {		
		
		String[] ibm_supportedACIMehchanisms = {"ibm-supportedacimechanisms"};
		
		try {
			// The empty name reads the root DSE.
			Attributes attrs = ldc_serverX.getAttributes("",ibm_supportedACIMehchanisms);
			
			Attribute attr = null;
			if(attrs!=null) {
				attr = attrs.get(ibm_supportedACIMehchanisms[0]);				
			}
			
			// if attr is null, it does not support acl filter
			if(attr==null) {
				return 0;
			}
			
			// checking here for
			// the input attribute
			// ibm-supportedACIMechanisms
			// if it does not have the value:
			// 1.3.18.0.2.26.3
			// it does not support filter acl
			
			String currentAttrValue = (String) attr.get();
			
			boolean valueFound = false;
			valueFound = attr.contains("1.3.18.0.2.26.3");
			
			// return 0 (not supported by default)
			if(valueFound==false) {
				return 0;
			}
			
			// return 1 - supported
			return 1;
			
		} catch (Exception e) {
			// reading the attribute failed
			MsgConsole.showMessage("filter_acl_support_error");
			MsgConsole.showMessage("exception", e);
			return 0;
			
		}		
	}
	
	
	/**
	 * this method runs the tree traversal that compares the entries
	 * of both servers
	 */
	public void useAlgorithm() {
		
		TraverseTheTree tree = new TraverseTheTree();
		
		// from the given command line options
		// replControl is 1 unless -j was given
		tree.setReplControl(replControl);
		tree.setDisplayDNsOnly(displayDNsOnly);
		
		// don't check the consumer when -x was given
		tree.setDoNotCheckConsumer(doNotCheckConsumer);
		
		// finalCount, verbose and adminControl come from the command line, and
		// bothSupportFilterAcl from makeConnection, so this must run after both.
		tree.startTraverseOperations( base,
									  ldifFileName,
									  fix,
									  dcServerA,
									  dcServerB,
									  finalCount,
									  verbose,
									  adminControl,
									  bothSupportFilterAcl);
	}
	
	/*!
	 * \fn usage()
	 * \brief This function is called whenever a -? is given or ?, or some other option that does
	 *        not exist is invalid from the command line.  Then a message to the user that explains
	 *        how the command is used is shown.  Then the program exits.
	 *
	 * \return none
	 *
	 */
	public void usage() {
		// Ends with System.exit(0), so no code after a call to usage() or memError() runs. The
		// null checks in parseArguments rely on this.
		MsgConsole.showMessage("master_replica_sync");
		MsgConsole.showMessage("usage");
		MsgConsole.showMessage("all_usage");
		System.exit(0);
	}
	
	/*!
	 * \fn parseString()
	 * \brief This function is similar to the C method getopt().  Options prefixed with 's' belong to
	 *        server A, options prefixed with 'c' belong to server B, the rest are general options.
	 *        It sets optarg for options that take an argument.
	 *        
	 * \return char option - The option found during the parse, '*' when the command line is done,
	 *         '?' for an unknown option and '\0' when a required argument is missing
	 * 
	 */
	public char parseString() {
		String firstChar = null;
		// place is empty only at the start of a new token.
		if (place == null || place.equals("")) {
			ml.debugPrint(4, "------------ Start Here --------------\n");
			if(optind < inputLength) {
				place = inputString[optind];
				ml.debugPrint(4, "Into Parse String Place = " + place);
			}
			if(optind < inputLength) {
				firstChar = place.substring(0, 1);
				ml.debugPrint(4, "Into Parse String Place1 = " + firstChar);
			}
			if(optind >= inputLength) {
				return '*'; // Outta here
			}
			// Any token not starting with '-' is rejected.
			if (!firstChar.equals("-"))
				return '?';
			else { // we have an option
				place = place.substring(1);
				// A lone "-" is rejected.
				if (place == null || place.equals(""))
					return '?';
				else {
					ml.debugPrint(4, " Place = " + place);
					// we have an option specified explicitly
					// OK Let's see if this option is for server
					// A or for server B
					if (place.equals("-")){ //found "--"
						// "--" ends option parsing, and later tokens are ignored.
						optind++;
						return '*';
					}
					// A token belongs to server A only when 's' is followed by at least one more
					// letter. A bare "-s" is parsed as a general option and rejected, since 's' is
					// not in optionsOther.
					if (!(place.substring(0,1).equals("s")) || (place.substring(1).equals(""))){
						//do regular command options here
						//anything starting with a 'c' should be a client option
						ml.debugPrint(4, "------------SERVER B--------------\n");
						// The same rule applies to 'c' for server B.
						if ((!(place.substring(0,1).equals("c")) || (place.substring(1).equals(""))))
						{
							// not a server B option, it is
							// parsed as a general option below
						}
						else { 
							place = place.substring(1);
							whichServer = 1;
							optopt = place.charAt(0);
							int isPresent = options.indexOf(optopt);
							if (isPresent != -1) {
								oli = options.substring(isPresent);
							}
							place = place.substring(1);
							// ':' is itself found in options, so it is rejected explicitly. optind
							// moves on only when the token is used up.
							if (optopt == ':' || isPresent == -1) {
								if (place == null || place.equals(""))
								optind++;
								return '?';
							}
							else { // we found a valid option.  If it requires an
								// argument, then make sure we can find one,
								// else complain..
								if (oli.substring(1,2).equals(":")){
									if (place == null || place.equals("")) {
										// The argument is taken from the next token. If none is
										// left, '\0' is returned with place cleared.
										if (inputLength <= (++optind)) {
											place = "";
											return ('\0');
										}
										optarg = inputString[optind];
									}
									else {
										optarg = place;
									}
									place = "";
									optind++;
								} // end if the option requires an argument
								else { // No argument required.
										// Then we add enough to get us out of this
										// argument
										optarg = null;
										if (place == null || place.equals(""))
											optind++;
								}
								return (optopt);
							}							
						}
					} //!(place.substring(0,1).equals("s"))){
					else {
						//parse options for remote server A
						ml.debugPrint(4, "------------SERVER A--------------\n");
						place = place.substring(1);
						whichServer = 0;
						optopt = place.charAt(0);
						int isPresent = options.indexOf(optopt);
						ml.debugPrint(4, "Place : " + place);
						ml.debugPrint(4, "optopt : " + optopt);
						ml.debugPrint(4, "isPresent : " + isPresent);
						if (isPresent != -1) {
							oli = options.substring(isPresent);
						}
						// remove option from our string
						ml.debugPrint(4, "oli :" + oli);
						place = place.substring(1);
						ml.debugPrint(4, "Place : " + place);
						if (optopt == ':' || isPresent == -1) {
							// if 'option parameter' is ':', error
							// we always look colon.
							if (place == null || place.equals(""))
								optind++;
							return '?';
						}
						else { // we found a valid option.  If it requires an
							// argument, then make sure we can find one,
							// else complain..
							if (oli.substring(1,2).equals(":")){
								if (place == null || place.equals(""))	{
									if (inputLength <= (++optind)) {
										place = "";
										ml.debugPrint(4, "stderr, getopt, option requires an argument");
										return ('\0');
									}
									optarg = inputString[optind];
								}
								else {
									optarg = place;
								}
								place = "";
								optind++;
							} // end if the option requires an argument
							else { // No argument required.
									// Then we add enough to get us out of this
									// argument
									optarg = null;
									if (place == null || place.equals(""))
										optind++;
							}
							return (optopt);
						}
					}//end else {
					// anything not handled as a server A or server B option
					// is parsed as a general option below
					
				} // end else an option was specified explicitly		
			} // end else place == null
		} // end if place == null
		// First char should be the option
		// next char:
		// if : then argument
		// else check if more chars
		//  if none, then null arg

		// Here we check for the 2 char of the argument
		ml.debugPrint(4, "Here we check for the 2 char of the argument");
		// Reached for a token with no server prefix, and also for letters left over from an
		// earlier token, since place keeps them between calls. For example "-sZO" returns 'Z' for
		// server A, and on the next call 'O' is parsed here as a general option.
		optopt = place.charAt(0);
		int isPresent = optionsOther.indexOf(optopt);
		if(isPresent != -1) {
			oli = optionsOther.substring(isPresent);
		}
		// remove option from our string
		place = place.substring(1);
		ml.debugPrint(4, "Place = " + place);
		if (optopt == ':' || isPresent == -1) {
			// if 'option parameter' is ':', error
			// we always look colon.
			if (place == null || place.equals("")){
				optind++;
			}
			return '?';
		}
        else { // we found a valid option.  If it requires an
                    // argument, then make sure we can find one,
                    // else complain..
            if (oli.substring(1,2).equals(":")){
                if (place == null || place.equals(""))  {
                    if (inputLength <= (++optind))  {
                        place = "";
                        return ('\0');
                    }
                    optarg = inputString[optind];
                }
                else {
                    optarg = place;
                }
                place = "";
                optind++;
            }               // end if the option requires an argument
            else { // No argument required.
                // Then we add enough to get us out of this
                // argument
                optarg = null;
                if (place == null || place.equals("")) {
                    optind++;
                }
            }
            return optopt;
        }
	}
	
	/*!
	 * \fn memError()
	 * \brief This function is called whenever an option is encountered on the command line, and
	 *        it requires an argument.  If the proper arguments are not provided then this method
	 *        is called to report the missing argument.
	 *        
	 * \return none
	 * 
	 */
	void memError(String option) {
		MsgConsole.showMessage("one_missing_argument", option);
		usage();
	}
	
	/*!
	 * \fn getPassword()
	 * \brief This method is called by parseArguments if a '?' is given from the command line as the
	 *        password.  This method then asks the user to enter the password and returns it.
	 *        
	 * \return String The password that the user entered
	 * 
	 */
	public String getPassword(String prompt) {
		System.out.println("");
		System.out.print(prompt);
		
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		
		String s = null;
		
		try {
			// readLine returns null at end of input, and the 'w' case then rejects that through
			// memError.
			s = br.readLine();
		} catch (IOException e) {
			MsgConsole.showMessage("exception", e);
			System.exit(1);
		}
		return s;
	}
	
	/*!
	 * \fn parseArguments()
	 * \brief This method is called by the start of the application.  This method is a loop that 
	 *        continually executes the parseString() method which has returned an option argument,
	 *        or a missing parameter argument from the command line.  For more information read the
	 *        parseString() method.
	 *        
	 * \return none
	 * 
	 */
	public void parseArguments() {
		char c;
		// The first option is read before the loop. With no arguments the '*' reaches the default
		// branch, and usage() is shown.
		c = parseString();
		do {
			switch (c) {
			case 'w':
				
				// when a ? is seen for the password it means that the user wants to
				// be prompted at the prompt to enter the password
				if(optarg!=null && optarg.equals("?")) {
					if(whichServer==0) {
						optarg = getPassword(MsgConsole.msgString("ENTER_SUPPLIER_PASSWORD"));						
					} else {
						optarg = getPassword(MsgConsole.msgString("ENTER_CONSUMER_PASSWORD"));
					}
				}

				if(whichServer==0) {
					passwdA = optarg;
					if (passwdA == null || passwdA.equals("")) {
						memError("password A");
					}
				} else {
					// server B
					passwdB = optarg;
					if (passwdB == null || passwdB.equals("")) {
						memError("password B");
					}
				}
				break;
			case 'D':
				if(whichServer==0) {
					binddnA = optarg;
					if (binddnA == null || binddnA.equals("")) {
						memError("bindDn A");
					}
				} else {
					// server B
					binddnB = optarg;
					if (binddnB == null || binddnB.equals("")) {
						memError("bindDn B");
					}
				}
				
				break;
			case 'h':
				if(whichServer==0) {
					hostA = optarg;
					if (hostA == null || hostA.equals("")) {
						memError("ldaphost A");
					}
				} else {
					// server B
					hostB = optarg;
					if (hostB == null || hostB.equals("")) {
						memError("ldaphost B");
					}
				}
				
				break;
			case 'p':
				try {
					if(whichServer==0) {
						// A parse failure and a negative port both end in usage().
						portA = Integer.parseInt(optarg);
						port1 = 1;
						if (portA < 0) {
							throw new Exception();
						}
					} else {
						// server B
						portB = Integer.parseInt(optarg);
						port2 = 1;
						if (portB < 0) {
							throw new Exception();
						}
					}
				}
				catch (Exception e) {
					ml.debugPrint(1,
											  "Exception : " + e);
					MsgConsole.showMessage("invalid_number_format", "Port");
					usage();
				}
				break;
			case 'Z':
				if(whichServer==0) {
					sslA = 1;
				} else {
					sslB = 1;
				}
				break;
			case 'K':
				if(whichServer==0) {
					keyStoreA = optarg;
					if (keyStoreA == null || keyStoreA.equals("")) {
						memError("keyStoreA");
					}
					sslA = 1;
				} else {
					keyStoreB = optarg;
					if (keyStoreB == null || keyStoreB.equals("")) {
						memError("keyStoreB");
					}
					sslB = 1;
				}
				break;
			case 'P':
				if(whichServer==0) {
					keyStorePwdA = optarg;
					if (keyStorePwdA == null || keyStorePwdA.equals("")) {
						memError("keyStorePwdA");
					}					
				} else {
					keyStorePwdB = optarg;
					if (keyStorePwdB == null || keyStorePwdB.equals("")) {
						memError("keyStorePwdB");
					}					
				}
				break;
			case 'N':
				if(whichServer==0) {
					keyStoreTypeA = optarg;
					if (keyStoreTypeA == null || keyStoreTypeA.equals("")) {
						memError("keyStoreTypeA");
					}					
				} else {
					keyStoreTypeB = optarg;
					if (keyStoreTypeB == null || keyStoreTypeB.equals("")) {
						memError("keyStoreTypeB");
					}					
				}

				break;
			case 'T':
				if(whichServer==0) {
					trustStoreA = optarg;
					if (trustStoreA == null || trustStoreA.equals("")) {
						memError("trustStoreA");
					}					
				} else {
					trustStoreB = optarg;
					if (trustStoreB == null || trustStoreB.equals("")) {
						memError("trustStoreB");
					}					
				}

				break;
			case 'Y':
				if(whichServer==0) {
					trustStorePwdA = optarg;
					if (trustStorePwdA == null || trustStorePwdA.equals("")) {
						memError("trustStorePwdA");
					}					
				} else {
					trustStorePwdB = optarg;

					if (trustStorePwdB == null || trustStorePwdB.equals("")) {
						memError("trustStorePwdB");
					}
				}

				break;
			case 't':
				if(whichServer==0) {
					trustStoreTypeA = optarg;
					if (trustStoreTypeA == null || trustStoreTypeA.equals("")) {
						memError("trustStoreTypeA");
					}					
				} else {
					trustStoreTypeB = optarg;
					if (trustStoreTypeB == null || trustStoreTypeB.equals("")) {
						memError("trustStoreTypeB");
					}
				}

				break;
			case 'M':
				if(whichServer==0) {
					mechA = optarg;
					if (mechA == null || mechA.equals("")) {
						memError("mechanism A");
					}
					if (mechA.equalsIgnoreCase("EXTERNAL")) {
						sslA = 1;
					}
				} else {
					mechB = optarg;
					if (mechB == null || mechB.equals("")) {
						memError("mechanism B");
					}
					if (mechB.equalsIgnoreCase("EXTERNAL")) {
						sslB = 1;
					}
				}

				break;
			case 'b':
				base = optarg;
				if (base == null || base.equals("")) {
					memError("base");
				}
				break;
			case 'L':
				ldifFileName = optarg;
				if (ldifFileName == null || ldifFileName.equals("")) {
					memError("Ldif File Name");
				}
				ldifFile = 1;
				break;
			case 'C':
				try {
					if (optarg == null || optarg.equals("")) {
						memError("Count -C");
					}
					// -C accepts 0 or more. The default of -1 means no count is shown.
					finalCount = Integer.parseInt(optarg);
					if (finalCount < 0) {
						throw new Exception();
					}
				}
				catch (Exception e) {
					ml.debugPrint(1,
											  "Exception : " + e);
					MsgConsole.showMessage("invalid_number_format", "Count");
					usage();
				}
				break;
			case 'S':
				compareSchema = 1;
				break;
			case 'a':
				adminControl = 1;
				break;
			case 'j':
				// don't use the replication control
				replControl = 0;
				break;
			case 'O':
				displayDNsOnly = true;
				break;
			case 'x':
				// set the doNotCheckConsumer to TRUE so the consumer
				// server is not checked
				doNotCheckConsumer = true;								
				break;
			case 'F':
				fix = 1;
				break;
			// Also reached for '?' (an unknown option or a token without '-') and for '\0' (a
			// missing argument).
			default:
				usage();
			}
			c = parseString();
		} while (c != '*');
		// 636 is used only when SSL was requested and no -p was given for that server. port1 and
		// port2 record an explicit port, so "-sZ -sp 1636" keeps 1636.
		if (port1 == 0 && sslA == 1)
			portA = 636;
		if (port2 == 0 && sslB == 1)
			portB = 636;
		
		// Hosts are compared as plain text, so a name and an address for the same server are not
		// detected. With no -h, -p or -Z for either server, both strings are "null:389". The tool
		// then exits here before validateInputs can report the missing host.
		serverAURL = hostA+":"+portA;
		serverBURL = hostB+":"+portB;
		
		if(serverAURL.equals(serverBURL)) {
			
			MsgConsole.showMessage("servers_are_same");
			System.exit(0);
			
		}
	}
	
	/*!
	 * \fn makeConnection()
	 * \brief This method connects to both ldap servers and checks whether both of them
	 *        support filter acl.
	 *        
	 * \return none
	 * 
	 */
	public void makeConnection() {
			
		serverA = new ConnectToServer(hostA, portA, binddnA, passwdA);
		serverB = new ConnectToServer(hostB, portB, binddnB, passwdB);			
		
		dcServerA = serverA.initializeServer(sslA, mechA, trustStoreA, trustStorePwdA, trustStoreTypeA, keyStoreA, keyStorePwdA, keyStoreTypeA);						
		dcServerB = serverB.initializeServer(sslB, mechB, trustStoreB, trustStorePwdB, trustStoreTypeB, keyStoreB, keyStorePwdB, keyStoreTypeB);						

		
		filterAclSupportServerA = isFilterAclSupported(dcServerA);
		filterAclSupportServerB = isFilterAclSupported(dcServerB);		
		
		// Filter ACL is used in the traversal only when both servers report it.
		if(filterAclSupportServerA==filterAclSupportServerB && filterAclSupportServerA==1) {
			// we know that both support filter acl
			bothSupportFilterAcl = 1;
		}
						
	}

	
	/*!
	 * \fn validateInputs()
	 * \brief This method validates that the inputs are correct and acceptable values.  It is also
	 *        responsible for adding the .ldif, and _Schema.ldif suffix to the filenames if
	 *        necessary.
	 *        
	 * \return int 1 if the entries of both servers should be compared, 0 if only the
	 *         schema is compared
	 * 
	 */
	public int validateInputs() {
		
		// if hostA or hostB are null exit
		if (hostA == null || hostA.equals("") || hostB == null || hostB.equals("")) {
			MsgConsole.showMessage("missing_argument");
			usage();
		}

		// if bindDN is null and pwd is null exit
		// don't do if -S schema compare (bindDN is optional on -S)
		if (compareSchema == 0 && ((binddnA == null || binddnA.equals("")) || (binddnB == null || binddnB.equals("")) ||
				(passwdA == null || passwdA.equals("")) || (passwdB == null) || passwdB.equals(""))) {
			MsgConsole.showMessage("missing_argument");
			usage();
		}

		// if -O then set -F & -L to disabled
		if (displayDNsOnly) {
			// -O overrides -F and -L even when they were given.
			fix = 0;
			ldifFile = 0;
		}
		
		if (base == null || base.equals("")) {
			// base is optional only when doing schema compare
			if (compareSchema == 1) {
				// Without a base only the schema is compared, and returning 0 makes startTheTool
				// skip the entry traversal. "out" becomes "out.ldif". With no -L, result1 stays 0,
				// so schemaLdifFileName stays null.
				schemaLdifFileName = ldifFileName;
				
				int result1 = 0;
				if(ldifFileName != null) {
					result1 = ldifFileName.indexOf(".");
				}
				
				if (result1 == -1) {
					schemaLdifFileName +=".ldif";
				}
				return 0;
			}
			else {
				MsgConsole.showMessage("missing_argument");
				usage();
				// Not reached, because usage() exits.
				return 1;
			}
		}
		else {
			// add .ldif default file name if none specified
			if (ldifFile == 1 && compareSchema == 1) {
				// attach _Schema to the -L file name for the schema file name
				int result1 = ldifFileName.indexOf(".");
				if (result1 == -1) {
					// add .ldif and _Schema
					schemaLdifFileName = ldifFileName + "_Schema.ldif";
					ldifFileName += ".ldif";
				}
				else {					
					String extension = (ldifFileName.substring(result1));
					String newName = ldifFileName.substring(0, result1) + "_Schema";					
					// insert _Schema before the extension
					schemaLdifFileName = newName + extension;
				}				
			}
			// add .ldif to suffix if not present
			else if (ldifFile == 1 && compareSchema == 0) {								
				// Without -S, only the entry file gets the default extension: "out" becomes
				// "out.ldif".
				int result1 = ldifFileName.indexOf(".");
				if (result1 == -1) {					
					// add .ldif
					ldifFileName += ".ldif";
				}
			}			
		}
		
		return 1;
	}
	
	public static String getVersion(LdapContext ctx, String dn) {

		String vers = null;
		String attrToRetrieve[] = { "ibmdirectoryversion" };

		try {
			Attributes attrs = ctx.getAttributes(dn, attrToRetrieve);
			if (attrs == null) {
				MsgConsole.showMessage("server_version_not_found");
			} else {
				try {
					// Only the first value is read. A missing attribute makes attrs.get return
					// null, and the resulting exception is caught below, so null is returned.
					vers = attrs.get("ibmdirectoryversion").get(0).toString();
				} catch (NamingException ne) {
					MsgConsole.showMessage("exception", ne);
				}
			}
		} catch (Exception ex) {
			MsgConsole.showMessage("exception", ex);
		}
		return vers;

	}

	static boolean isCompatibleLevel(String level, LdapContext ctx) {
		boolean ok = false;
		
		String version = getVersion(ctx,"");
		if (version != null) {
			if (version.startsWith(level))
				ok = true;
			else { //because it can be in formats 5.1, 5.1.0, 5.1.0.4, or 5, 5.1, ...
				// Fields are compared as numbers. For level "5.1", "5.2.0" gives 5 = 5 then 2 >= 1
				// and passes, while "5.0" gives 0 < 1 and fails. A non-numeric field makes the
				// level incompatible.
				try {
					int dec1 = level.indexOf(".");
					int dec2 = version.indexOf(".");
					int n1 = 0;
					int n2 = 0;
					
					if (dec1 > -1) {
						n1 = Integer.valueOf(level.substring(0,dec1));
						// level is a local reference, so the LEVEL field is unchanged.
						level = level.substring(dec1+1);
					}
					else
						n1 = Integer.valueOf(level);
					
					if (dec2 > -1) {
						n2 = Integer.valueOf(version.substring(0,dec2));
						version = version.substring(dec2+1);
					}
					else
						n2 = Integer.valueOf(version);
					
					while (n1 == n2 && dec1 > -1 && dec2 > -1){
						dec1 = level.indexOf(".");
						dec2 = version.indexOf(".");
						
						if (dec1 > -1) {
							n1 = Integer.valueOf(level.substring(0,dec1));
							level = level.substring(dec1+1);
						}
						else
							n1 = Integer.valueOf(level);
						
						if (dec2 > -1) {
							n2 = Integer.valueOf(version.substring(0,dec2));
							version = version.substring(dec2+1);
						}
						else
							n2 = Integer.valueOf(version);
					}
					
					if (n2 > n1 || (n2 == n1 && (dec2 > -1 || dec1 == -1)))
						ok = true;
				} catch (Exception e) {
					ok = false;
				}
			}
		}
		return ok;
	}
	
	/**
	 * this method quiesces both servers
	 */
	public void quiesceServer() {
		
		QuiesceResponse quiesceA=null;
		QuiesceResponse quiesceB=null;
		
		try {
			
			// Both requests share one try, so if server A's request throws, server B's is never
			// sent.
			quiesceA = (QuiesceResponse) dcServerA.extendedOperation(new QuiesceRequest(base, true));
			quiesceB = (QuiesceResponse) dcServerB.extendedOperation(new QuiesceRequest(base, true));			
				
		} catch(Exception e) {
			MsgConsole.showMessage("quiesce_error");
			MsgConsole.showMessage("exception", e);
			
		}
	}
	
	/**
	 * this method unquiesces both servers
	 */
	public void unquiesceServer() {

        QuiesceResponse quiesceA=null;
		QuiesceResponse quiesceB=null;

		try {
			
			// As in quiesceServer, a failure on server A means server B's request is never sent.
			quiesceA = (QuiesceResponse) dcServerA.extendedOperation(new QuiesceRequest(base, false));
			quiesceB = (QuiesceResponse) dcServerB.extendedOperation(new QuiesceRequest(base, false));			
			
		} catch(Exception e) {
			MsgConsole.showMessage("unquiesce_error");
			MsgConsole.showMessage("exception", e);
			
		}
	}
	
	
	/*!
	 * \fn startTheTool()
	 * \brief This method starts the application.  This method calls parseArguments(), validateInputs(),
	 *        makeConnection(), useAlgorithm() and then if compareSchema was set to 1 we compare
	 *        the schema of both servers.
	 *        
	 * \return none
	 * 
	 */
	public void startTheTool(String[] args) {

		inputString = args;
		
		inputLength = args.length;
		
		parseArguments();
		
		int result = validateInputs();
		
		// Connections are opened only after validation, since validateInputs may exit through
		// usage().
		makeConnection();
		
		if (verbose == 1)
			MsgConsole.showMessage("servers_connected");
		
		boolean go = true;
		
		// Entry and schema comparison both need both servers at LEVEL or above. Failing either
		// check also clears compareSchema.
		if (isCompatibleLevel(LEVEL,dcServerA)) {
			String version = getVersion(dcServerA,"");
			String version2 = getVersion(dcServerB,"");
			
			if (isCompatibleLevel(LEVEL,dcServerB)) {
				if (verbose == 1) {
					if (version.equals(version2))
						MsgConsole.showMessage("version_check_pass", version);
					else
						MsgConsole.showMessage("version_check_pass_different", new String[] {hostA, version, hostB, version2});
				}
			}
			else {
				go = false;
				// not compatible level.
				compareSchema = 0;
				MsgConsole.showMessage("version_check_fail");
			}
		}
		else {
			go = false;
			// not compatible level.
			compareSchema = 0;
			MsgConsole.showMessage("version_check_fail");
		}
		
		// result is 0 when -S was given without a base, so only the schema is compared.
		if (go == true && result == 1) {
			useAlgorithm();
		}
		
		if (compareSchema == 1) {
			// compare Schema between both servers and output difference in an ldif file
			try {
				CompareSchema scm = new CompareSchema(dcServerA, dcServerB,
					schemaLdifFileName, verbose);
			} catch (Exception e) {
				MsgConsole.showMessage("exception", e);
			}
		}
	}
	
	/*!
	 * \fn main()
	 * \brief This method is the entry point to the application.
	 * 
	 * \return none
	 * 
	 */
	public static void main(String[] args) {
		
	    LdapDiff ob1 = new LdapDiff();
	    ob1.startTheTool(args);
	    
	}

}
